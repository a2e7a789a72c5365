/*
 * Loads a user from the identity manager, collects the user's details and group ids into a
 * UserDetailedInfo, passes it through each registered ValidateDynamicInfoModule, and writes the
 * resulting data and group changes back through the identity manager. Every processInfo overload
 * resolves an IMUser and ends in the IMUser overload, which validates information before
 * memberships. Two static caches are shared across calls: the implementation list and a map from
 * implementation name to its dynamic group ids. terminate clears the group map and calls terminate
 * on each cached implementation.
 */
package tasks.dynamicinfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.transferobjects.IMUser;
import model.transferobjects.IMUserDetail;

import modules.validatedynamicinfo.interfaces.ValidateDynamicInfoModule;
import modules.validatedynamicinfo.trasnferobjects.UserDetailedInfo;

import pt.digitalis.dif.ioc.DIFIoCRegistry;
import pt.digitalis.dif.utils.logging.DIFLogger;
import pt.digitalis.utils.ldap.exception.LDAPOperationException;

import tasks.modules.DIFModules;

public class ValidateUser{
	
	public final static String DEBUG_PREFIX = "[Migra\u00e7\u00e3oUsers]";
	/**
	 * Filled lazily in validateUsersMemberships and set to null by terminate. Each entry is
	 * fetched with the immediate flag and group id of the first user processed after a reset, and
	 * later users reuse it until the next reset.
	 */
	static HashMap<String, ArrayList<Long> > groupsMap;
	/**
	 * Loaded once by validateUsersInformation; terminate does not reset it, so the same
	 * implementation instances are used again after terminate.
	 */
	static List<ValidateDynamicInfoModule> implementations = null;
	
	public static void processInfo(IMUser user,boolean onlyOneUser,boolean immediate) throws LDAPOperationException, SQLException{
		DIFLogger.getLogger().debug(DEBUG_PREFIX+"    - Processing user: " + user.getUserId());
		DIFLogger.getLogger().debug(DEBUG_PREFIX+"       * User.GetbyId");
		DIFLogger.getLogger().debug(DEBUG_PREFIX+"       * User.GetDetails");
		UserDetailedInfo userDetailedInfo = new UserDetailedInfo(user);
		
		/* USER DETAILS */
		ArrayList<IMUserDetail> userDetails = DIFModules.identityManager().user().getDetails(user.getUserId());
		// Details are copied as key/value pairs so the implementations can read and change them
		// without further identity manager calls.
		for (IMUserDetail detail : userDetails) {
			userDetailedInfo.addDetail(detail.getKey(), detail.getValue());
		}

		/** USER GROUPS */
		DIFLogger.getLogger().debug(DEBUG_PREFIX+"       * User.GetGroups");
		ArrayList<Short> userGroups = DIFModules.identityManager().user().getGroups(user.getUserId());
		for (Short groupID : userGroups) {
			userDetailedInfo.addGroup(groupID);
		}
		
		/* UPDATE USER INFO IN PLATFORM */
		DIFLogger.getLogger().debug(DEBUG_PREFIX+"       * Running dynamic group queries");
		// Information runs before memberships so group rules see details already changed by the
		// implementations; the returned object replaces the local one.
		userDetailedInfo = validateUsersInformation(userDetailedInfo,immediate);
		
		/* UPDATE USER GROUPS */
		DIFLogger.getLogger().debug(DEBUG_PREFIX+"       * Updating group memberships");
		validateUsersMemberships(userDetailedInfo,onlyOneUser,immediate);

		DIFLogger.getLogger().debug(DEBUG_PREFIX+"       * Done!");
	}
	
	/**
	 * Defaults to onlyOneUser false and immediate false.
	 */
	public static void processInfo(Long userId) throws LDAPOperationException, SQLException{
		processInfo(userId,false);
	}

	public static void processInfo(Long userId,boolean onlyOneUser) throws LDAPOperationException, SQLException{
		processInfo(userId,onlyOneUser,false);
	}
	
	public static void processInfo(Long userId,boolean onlyOneUser,boolean immediate) throws LDAPOperationException, SQLException{
		IMUser user = DIFModules.identityManager().user().getById(userId);
		processInfo(user, onlyOneUser,immediate);
	}	

	public static void processInfo(String loginName,boolean onlyOneUser,boolean immediate) throws LDAPOperationException, SQLException{
		IMUser user = DIFModules.identityManager().user().getByLoginname(loginName);
		processInfo(user, onlyOneUser,immediate);
	}	

	/**
	 * Safe to call before any user was processed: the null check skips the implementation loop.
	 */
	public static void terminate(){
		groupsMap = null;
		if (implementations == null)
			return;
		for (ValidateDynamicInfoModule impl: implementations){
			impl.terminate();
		}
	}
	
	private final static UserDetailedInfo validateUsersInformation(UserDetailedInfo userDetailedInfo,boolean immediate) throws LDAPOperationException {
		if (implementations == null){
			implementations = DIFIoCRegistry.getRegistry().getImplementations(ValidateDynamicInfoModule.class);
		}
		for (ValidateDynamicInfoModule impl: implementations){
			DIFLogger.getLogger().debug(DEBUG_PREFIX+"           \u00bb Dynamic Group implementation: " + impl.toString());
			// Implementations form a chain: each receives the object the previous one returned, so
			// their order in the registry can change the outcome.
			userDetailedInfo = impl.processUserInfo(userDetailedInfo);
		}
		// The identity manager update runs only when an implementation reported a change.
		if (userDetailedInfo.userDataWasChanged()){
			DIFLogger.getLogger().debug(DEBUG_PREFIX+"           \u00bb Updating user data");
			DIFModules.identityManager().user().update(userDetailedInfo.getUserNewData());
		}
		return userDetailedInfo;
	}	

	private final static void validateUsersMemberships(UserDetailedInfo userDetailedInfo, boolean onlyOneUser,boolean immediate) throws LDAPOperationException, SQLException{
		if (groupsMap == null)
			groupsMap = new HashMap<String, ArrayList<Long>>();
		// This loop asks the registry for implementations on every call instead of using the
		// cached list.
		for (ValidateDynamicInfoModule impl : DIFIoCRegistry.getRegistry().getImplementations(ValidateDynamicInfoModule.class)){

			ArrayList<Long> groupIds = groupsMap.get(impl.getName());
			
			if (groupIds == null){
				groupIds = impl.getDynamicGroupsIds(immediate,userDetailedInfo.getGroupId());
				groupsMap.put(impl.getName(), groupIds);
			}		
			
			for (Long groupId : groupIds){
				// Long ids are turned into Short through their string form, so an id outside the
				// short range makes new Short throw NumberFormatException.
				userDetailedInfo = impl.processGroupMembership(new Short(groupId.toString()), userDetailedInfo, onlyOneUser);
			}
		}
		
		// Entries map a group id to an operation name; only "addGroup" and "deleteGroup" act, and
		// any other value is ignored.
		final Iterator<Map.Entry<Short, String>> groupsIterator = userDetailedInfo.getGroups().entrySet().iterator();
		while (groupsIterator.hasNext()){
			final Map.Entry<Short, String> entry = groupsIterator.next();
			final Short groupId = entry.getKey();
			final String operation = entry.getValue();
			
			// Current memberships are read again for each entry, so an add is skipped when the
			// user already belongs to the group; removals run without that check.
			if (operation.equals("addGroup") && !DIFModules.identityManager().user().getGroups(userDetailedInfo.getUserId()).contains(groupId)){
				DIFLogger.getLogger().debug(DEBUG_PREFIX+"           \u00bb Adding user " + userDetailedInfo.getUserId() + " to groupID: " + groupId);
				DIFModules.identityManager().user().addGroup(groupId, userDetailedInfo.getUserId());
			}
			if (operation.equals("deleteGroup")){
				DIFLogger.getLogger().debug(DEBUG_PREFIX+"           \u00bb Remove user " + userDetailedInfo.getUserId() + " from groupID: " + groupId);
				DIFModules.identityManager().user().removeGroup(groupId, userDetailedInfo.getUserId());
			}
		}
	}

}
