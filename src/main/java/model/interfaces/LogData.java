package model.interfaces;

/**
 * A stored log record, known by its generated id (as text).
 */
public class LogData {
	/**
	 * The generated id in text form; compare it as a string, not as a number.
	 */
	private final String logId;

	public LogData(String logId) {
		this.logId = logId;
	}

	public String getLogId() {
		return logId;
	}
}
