package tasks.config;

/**
 * Thrown when an output builder is used out of order (a row before its module, no document).
 */
public class InvalidStateException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so callers of the builders must handle or declare misuse.
     */
    public InvalidStateException(String message) {
        super(message);
    }
}
