/*
 * Checked exception DIFJobPool throws when a new job's id is already used by an active job, or by
 * a finished one unless forced.
 */
package tasks.job;

public class DIFJobAlreadyExistException extends Exception{

	private static final long serialVersionUID = 1L;

	public DIFJobAlreadyExistException() {
		super();
	}

	public DIFJobAlreadyExistException(String message) {
		super(message);
	}

	public DIFJobAlreadyExistException(String message, Throwable cause) {
		super(message, cause);
	}

	public DIFJobAlreadyExistException(Throwable cause) {
		super(cause);
	}

}
