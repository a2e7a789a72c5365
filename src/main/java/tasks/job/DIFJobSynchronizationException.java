package tasks.job;

/**
 * Thrown when the job pool finds a job it was told was not there.
 */
public class DIFJobSynchronizationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it passes through callers without throws clauses.
     */
    public DIFJobSynchronizationException(Throwable cause) {
        super(cause);
    }
}
