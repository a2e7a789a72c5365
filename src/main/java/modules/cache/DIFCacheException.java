package modules.cache;

/**
 * Checked failure of a cache access, such as reading an entry that was never stored.
 */
public class DIFCacheException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * A checked exception, so callers must handle an entry that is not there.
     */
    public DIFCacheException(String message) {
        super(message);
    }
}
