package model.exceptions;

/**
 * Failure of the model layer: a record that does not exist, or a database error (kept as cause).
 */
public class DIFModelException extends Exception {
	private static final long serialVersionUID = 1L;

	public DIFModelException(String message) {
		super(message);
	}

	/**
	 * Keeps the database error as cause so its stack trace is not lost.
	 */
	public DIFModelException(String message, Throwable cause) {
		super(message, cause);
	}
}
