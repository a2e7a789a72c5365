/*
 * createLog inserts a log row and returns its generated key as a string id. updateLog parses that
 * id back into a number and fails when no row changed.
 */
package model.ejb.session;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import model.exceptions.DIFModelException;
import model.interfaces.LogData;

/**
 * Writes and updates log records.
 */
public class DataStorageSessionLocal {

	/** Inserts a log record and returns it with its generated id. */
	public LogData createLog(Integer serviceConfigurationId, String status, String message, String login)
			throws DIFModelException {
		// The statement is prepared here rather than through DIFDatabase.update because the
		// generated key must be read back.
		try (Connection con = DIFDatabase.getConnection();
				PreparedStatement ps = con.prepareStatement("INSERT INTO dif_log (service_configuration_id,"
						+ " status, message, login) VALUES (?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
			ps.setObject(1, serviceConfigurationId);
			ps.setString(2, status);
			ps.setString(3, message);
			ps.setString(4, login);
			ps.executeUpdate();
			try (ResultSet keys = ps.getGeneratedKeys()) {
				if (!keys.next()) {
					// DIFModelException is not an SQLException, so the catch below lets it pass
					// unchanged.
					throw new DIFModelException("No log id was generated.");
				}
				return new LogData(String.valueOf(keys.getLong(1)));
			}
		} catch (SQLException e) {
			throw new DIFModelException("Error creating log: " + e.getMessage(), e);
		}
	}

	/** Sets the status and message of an existing log record. */
	public void updateLog(String logId, String status, String message) throws DIFModelException {
		Long id;
		try {
			// A non-numeric or null id fails here, before the database is touched.
			id = Long.valueOf(logId);
		} catch (NumberFormatException e) {
			throw new DIFModelException("Invalid log id " + logId, e);
		}
		// An update that changed zero rows means no log has that id.
		if (DIFDatabase.update("UPDATE dif_log SET status = ?, message = ?, updated = CURRENT_TIMESTAMP"
				+ " WHERE log_id = ?", status, message, id) == 0) {
			throw new DIFModelException("Log " + logId + " not found.");
		}
	}
}
