package model.ejb.session;

import java.util.ArrayList;

import model.exceptions.DIFModelException;
import model.interfaces.ApplicationData;
import model.interfaces.ParameterData;

/**
 * Reads and writes the key/value parameters of parameter groups.
 */
public class ParameterSessionLocal {

	/** The group's parameters, ordered by key. */
	public ArrayList<ParameterData> getAllParameters(Integer parameterGroupId) throws DIFModelException {
		// Rows come back ordered by key, so callers see the same order on every call.
		return DIFDatabase.query("SELECT parameter_group_id, param_key, param_value FROM parameter"
				+ " WHERE parameter_group_id = ? ORDER BY param_key", rs -> new ParameterData(
				DIFDatabase.getInteger(rs, 1), rs.getString(2), rs.getString(3)), parameterGroupId);
	}

	/**
	 * Sets the key in the application's parameter group, adding it or replacing its value.
	 *
	 * @param provider null finds the application by its id alone
	 */
	public void createParameterToApplication(Short provider, Short application, String key, String value)
			throws DIFModelException {
		// Throws DIFModelException when the application does not exist, so nothing is written for
		// it.
		ApplicationData app = new ProgramApplicationSessionLocal().getApplication(provider, application);
		if (app.getParameterGroupId() == null) {
			throw new DIFModelException("Application " + application + " has no parameter group.");
		}
		// MERGE with KEY makes this an upsert on (group, key). Setting the same key again replaces
		// its value instead of adding a second row.
		DIFDatabase.update("MERGE INTO parameter (parameter_group_id, param_key, param_value)"
				+ " KEY (parameter_group_id, param_key) VALUES (?, ?, ?)", app.getParameterGroupId(), key, value);
	}
}
