/*
 * Checked exception DIFJobPool.jobHasFinished throws when asked to move a job whose process is not
 * yet stopped.
 */
package tasks.job;

public class DIFJobIllegalStateException extends Exception{

	private static final long serialVersionUID = 1L;

	public DIFJobIllegalStateException() {
		super();
	}

	public DIFJobIllegalStateException(String message) {
		super(message);
	}

	public DIFJobIllegalStateException(String message, Throwable cause) {
		super(message, cause);
	}

	public DIFJobIllegalStateException(Throwable cause) {
		super(cause);
	}

}
