package model.ejb.session;

import model.exceptions.DIFModelException;
import model.interfaces.ApplicationData;

/**
 * Reads applications.
 */
public class ProgramApplicationSessionLocal {

	/**
	 * The application; throws DIFModelException when there is none.
	 *
	 * @param provider null finds the application by its id alone (lowest provider id first)
	 */
	public ApplicationData getApplication(Short provider, Short application) throws DIFModelException {
		String sql = "SELECT providerid, applicationid, parameter_group_id FROM application WHERE applicationid = ?";
		// Bind values follow the placeholders in order: application first, then provider, as the
		// WHERE clause is built.
		Object[] params = provider == null ? new Object[] { application } : new Object[] { application, provider };
		// With a null provider, several providers may share the application id; ORDER BY makes the
		// lowest provider id win.
		return DIFDatabase.queryOne("Application " + application, sql
				+ (provider == null ? "" : " AND providerid = ?") + " ORDER BY providerid",
				rs -> new ApplicationData(DIFDatabase.getShort(rs, 1), DIFDatabase.getShort(rs, 2),
						DIFDatabase.getInteger(rs, 3)), params);
	}
}
