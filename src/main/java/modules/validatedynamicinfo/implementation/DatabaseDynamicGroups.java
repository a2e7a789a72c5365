package modules.validatedynamicinfo.implementation;

import java.sql.SQLException;
import java.util.ArrayList;

import model.ejb.session.DynamicGroupSessionUtil;

import modules.validatedynamicinfo.interfaces.ValidateDynamicInfoModule;
import modules.validatedynamicinfo.trasnferobjects.UserDetailedInfo;

/**
 * Decides the memberships of the dynamic groups kept in the database (table dynamic_group): a user
 * belongs to a group when the group's query, run with the user's id, returns a row.
 */
public class DatabaseDynamicGroups implements ValidateDynamicInfoModule {

	/**
	 * This name keys the module's cached group list, so it must stay stable.
	 */
	public String getName() {
		return "dynamicGroups";
	}

	/** The module decides groups only: the user's information stays as it is. */
	public UserDetailedInfo processUserInfo(UserDetailedInfo info) {
		return info;
	}

	/**
	 * Both arguments are ignored: every dynamic group in the table is returned.
	 */
	public ArrayList<Long> getDynamicGroupsIds(boolean immediate, Short baseGroupId) throws SQLException {
		try {
			return DynamicGroupSessionUtil.getLocalHome().create().getDynamicGroupIds();
		} catch (Exception e) {
			// Any failure, including creating the session, becomes the SQLException the interface
			// declares, with the cause kept.
			throw new SQLException("Cannot read the dynamic groups: " + e.getMessage(), e);
		}
	}

	/**
	 * onlyOneUser is ignored.
	 */
	public UserDetailedInfo processGroupMembership(Short groupId, UserDetailedInfo info, boolean onlyOneUser)
			throws SQLException {
		boolean member;
		try {
			member = DynamicGroupSessionUtil.getLocalHome().create().isMember(groupId, info.getUserId());
		} catch (Exception e) {
			throw new SQLException("Cannot run the query of dynamic group " + groupId + ": " + e.getMessage(), e);
		}
		// The outcome is written either way, so a user who no longer matches gets the group marked
		// for deletion.
		if (member) {
			info.addGroup(groupId);
		} else {
			info.deleteGroup(groupId);
		}
		return info;
	}

	/** Nothing is kept between calls. */
	public void terminate() {
	}
}
