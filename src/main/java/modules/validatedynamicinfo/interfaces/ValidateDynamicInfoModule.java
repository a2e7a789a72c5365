package modules.validatedynamicinfo.interfaces;

import java.sql.SQLException;
import java.util.ArrayList;

import modules.validatedynamicinfo.trasnferobjects.UserDetailedInfo;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;

/**
 * Plug-in interface for modules that validate a user's dynamic information (data and group
 * memberships); implementations are handed in by the registry.
 */
public interface ValidateDynamicInfoModule {

	/** @return the module's name, the key of its cached group list */
	String getName();

	/** @return the user information, possibly changed (see {@link UserDetailedInfo#getUserNewData()}) */
	UserDetailedInfo processUserInfo(UserDetailedInfo info) throws LDAPOperationException;

	/** @return the ids of the groups whose membership the module decides */
	ArrayList<Long> getDynamicGroupsIds(boolean immediate, Short baseGroupId)
			throws LDAPOperationException, SQLException;

	/** @return the user information, with the group added or deleted as the module decides */
	UserDetailedInfo processGroupMembership(Short groupId, UserDetailedInfo info, boolean onlyOneUser)
			throws LDAPOperationException, SQLException;

	/** Ends a validation run: drops what the module kept for it. */
	void terminate();
}
