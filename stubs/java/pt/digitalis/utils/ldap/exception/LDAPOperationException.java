package pt.digitalis.utils.ldap.exception;

/**
 * Stand-in for the DIF LDAP utilities' exception: an identity directory operation failed.
 */
public class LDAPOperationException extends Exception {

	private static final long serialVersionUID = 1L;

	public LDAPOperationException(String message) {
		super(message);
	}

	public LDAPOperationException(String message, Throwable cause) {
		super(message, cause);
	}
}
