/*
 * Builds a WHERE clause over credential holders and joins it to a fixed SELECT over
 * configurations, services and translated descriptions. The query runs through DIFDatabase.query,
 * and the rows are then filtered in memory by application.
 */
package model.ejb.session;

import java.util.ArrayList;
import java.util.List;

import model.exceptions.DIFModelException;
import model.interfaces.ApplicationData;
import model.interfaces.ServiceCredentialData;

/**
 * Reads the service configurations granted (credentials) to users and groups.
 */
public class CredentialSessionLocal {
	/**
	 * The LEFT JOINs keep configurations that have no service or no translation. The language
	 * placeholder in the ON clause is the first "?", so languageId must be the first parameter.
	 */
	private static final String SELECT = "SELECT DISTINCT sc.service_configuration_id, sc.providerid,"
			+ " sc.applicationid, sc.mediaid, sc.serviceid, mt.text FROM credential c"
			+ " JOIN service_configuration sc ON sc.service_configuration_id = c.service_configuration_id"
			+ " LEFT JOIN service s ON s.providerid = sc.providerid AND s.applicationid = sc.applicationid"
			+ " AND s.mediaid = sc.mediaid AND s.serviceid = sc.serviceid"
			+ " LEFT JOIN message_translation mt ON mt.providerid = s.providerid"
			+ " AND mt.messageid = s.description_message_id AND mt.languageid = ? WHERE ";

	/**
	 * Credentials granted to the user directly or to any of the groups, each once.
	 *
	 * @param appsFilter applications to keep; null keeps all
	 */
	public ArrayList<ServiceCredentialData> getUserServiceConfigAccess(Long userId, Short languageId,
			ArrayList<ApplicationData> appsFilter, ArrayList<Short> groupIds) throws DIFModelException {
		// Parameters are added in the same order as their placeholders: language, then user, then
		// groups.
		StringBuilder where = new StringBuilder("(c.holder_type = 'U' AND c.holder_id = ?)");
		List<Object> params = new ArrayList<Object>();
		params.add(languageId);
		params.add(userId);
		if (groupIds != null && !groupIds.isEmpty()) {
			where.append(" OR (c.holder_type = 'G' AND c.holder_id IN (");
			// With groupIds [3, 7] this appends "IN (?, ?)" and the parameters become [language,
			// user, 3, 7]; a null or empty list keeps only the user clause.
			for (int i = 0; i < groupIds.size(); i++) {
				where.append(i == 0 ? "?" : ", ?");
				params.add(groupIds.get(i));
			}
			where.append("))");
		}
		// find wraps the clause in parentheses, so the OR stays inside it.
		return find(where.toString(), appsFilter, params.toArray());
	}

	/**
	 * Credentials granted to the group itself.
	 *
	 * @param appsFilter applications to keep; null keeps all
	 */
	public ArrayList<ServiceCredentialData> getGroupServiceConfigAccess(Short groupId, Short languageId,
			ArrayList<ApplicationData> appsFilter) throws DIFModelException {
		return find("c.holder_type = 'G' AND c.holder_id = ?", appsFilter, languageId, groupId);
	}

	private ArrayList<ServiceCredentialData> find(String where, ArrayList<ApplicationData> appsFilter,
			Object... params) throws DIFModelException {
		// DISTINCT merges identical rows from a configuration held both directly and through a
		// group. When there is no translated text, the service id is used as the description.
		ArrayList<ServiceCredentialData> all = DIFDatabase.query(SELECT + "(" + where
				+ ") ORDER BY sc.service_configuration_id", rs -> new ServiceCredentialData(
				DIFDatabase.getInteger(rs, 1), DIFDatabase.getShort(rs, 2), DIFDatabase.getShort(rs, 3),
				DIFDatabase.getShort(rs, 4), rs.getString(5), rs.getString(6) != null ? rs.getString(6)
						: rs.getString(5)), params);
		// A null filter keeps every row, while an empty list keeps none.
		if (appsFilter == null) {
			return all;
		}
		ArrayList<ServiceCredentialData> kept = new ArrayList<ServiceCredentialData>();
		for (ServiceCredentialData cred : all) {
			for (ApplicationData app : appsFilter) {
				// Entries are matched by application id, and the provider is compared only when
				// the filter entry has one. The break adds each credential once even when several
				// entries match.
				if (cred.getApplicationId().equals(app.getApplicationId())
						&& (app.getProviderId() == null || app.getProviderId().equals(cred.getProviderId()))) {
					kept.add(cred);
					break;
				}
			}
		}
		return kept;
	}
}
