package tasks.message.plugin;

/**
 * Checked exception that collector implementations declare for initialisation, retrieval and
 * registration failures.
 */
public class MessageCollectorException extends Exception {
	
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * default constructor
	 */
	public MessageCollectorException() {
		super();
	}

	/**
	 * Message only constructor
	 */
	public MessageCollectorException(String message) {
		super(message);
	}

	/**
	 * Message and cause constructor
	 */
	public MessageCollectorException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Root exception constructor
	 */
	public MessageCollectorException(Throwable cause) {
		super(cause);
	}
	
}
