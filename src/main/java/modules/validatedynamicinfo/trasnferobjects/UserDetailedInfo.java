package modules.validatedynamicinfo.trasnferobjects;

import java.util.LinkedHashMap;
import java.util.Map;

import model.transferobjects.IMUser;

/**
 * A user's information as handed through the dynamic information modules: the user as loaded, a
 * copy the modules may change, the user's details, and the group memberships with the operation
 * each needs.
 */
public class UserDetailedInfo {

	public static final String ADD_GROUP = "addGroup";

	public static final String DELETE_GROUP = "deleteGroup";

	private final IMUser user;

	private final IMUser userNewData;

	private final Map<String, String> details = new LinkedHashMap<String, String>();

	/**
	 * Keeps insertion order. A later addGroup or deleteGroup for the same id replaces the
	 * operation without moving the entry.
	 */
	private final Map<Short, String> groups = new LinkedHashMap<Short, String>();

	public UserDetailedInfo(IMUser user) {
		// Two separate copies: modules change userNewData, while user stays as loaded so
		// userDataWasChanged() has something to compare against.
		this.user = new IMUser(user);
		this.userNewData = new IMUser(user);
	}

	public void addDetail(String key, String value) {
		details.put(key, value);
	}

	public Map<String, String> getDetails() {
		return details;
	}

	/** The user is (or must become) a member of the group. */
	public void addGroup(Short groupId) {
		groups.put(groupId, ADD_GROUP);
	}

	/** The user must no longer be a member of the group. */
	public void deleteGroup(Short groupId) {
		groups.put(groupId, DELETE_GROUP);
	}

	/**
	 * @return group id -> {@link #ADD_GROUP} or {@link #DELETE_GROUP}: the memberships as loaded
	 *         (ADD_GROUP) with the modules' additions and deletions applied over them. Adding a group
	 *         the user already has changes nothing, so only what the modules changed is written back.
	 */
	public Map<Short, String> getGroups() {
		return groups;
	}

	/** @return a copy of the user that the modules may change */
	public IMUser getUserNewData() {
		return userNewData;
	}

	/** @return true when {@link #getUserNewData()} differs from the user as loaded */
	public boolean userDataWasChanged() {
		// Compares login name, name and base group too, not just the id (see IMUser.equals).
		return !userNewData.equals(user);
	}

	/** @return the base group of the user as loaded */
	public Short getGroupId() {
		// Reads the loaded copy, so a base group changed in userNewData is not seen here.
		return user.getBaseGroupId();
	}

	public Long getUserId() {
		return user.getUserId();
	}
}
