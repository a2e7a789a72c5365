/*
 * Checked exception DIFJobPool.jobHasFinished throws when neither the active nor the finished pool
 * holds the given id.
 */
package tasks.job;

public class DIFJobNotFoundException extends Exception{

	private static final long serialVersionUID = 1L;

	public DIFJobNotFoundException() {
		super();
	}

	public DIFJobNotFoundException(String message) {
		super(message);
	}

	public DIFJobNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public DIFJobNotFoundException(Throwable cause) {
		super(cause);
	}

}
