package model.ejb.session;

import java.util.ArrayList;

import model.exceptions.DIFModelException;

/**
 * Reads the dynamic groups: groups of the identity directory whose members a query decides.
 */
public class DynamicGroupSessionLocal {

	/** The ids of the dynamic groups, in order. */
	public ArrayList<Long> getDynamicGroupIds() throws DIFModelException {
		return DIFDatabase.query("SELECT group_id FROM dynamic_group ORDER BY group_id",
				rs -> DIFDatabase.getLong(rs, 1));
	}

	/** @return true when the group's query, run with the user id as its one parameter, returns a row */
	public boolean isMember(Short groupId, Long userId) throws DIFModelException {
		// Throws DIFModelException when the group does not exist.
		String memberQuery = DIFDatabase.queryOne("Dynamic group " + groupId,
				"SELECT member_query FROM dynamic_group WHERE group_id = ?", rs -> rs.getString(1), groupId);
		// The stored query runs with userId bound to its one parameter. Any row means membership,
		// and its columns are ignored.
		return !DIFDatabase.query(memberQuery, rs -> Boolean.TRUE, userId).isEmpty();
	}
}
