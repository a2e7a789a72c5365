package model.ejb.session;

/**
 * Gives the home of {@link MessageSessionLocal}.
 */
public class MessageSessionUtil {
	/**
	 * Each call to the home's one method builds a new session instance through the constructor
	 * reference.
	 */
	public static LocalHome<MessageSessionLocal> getLocalHome() {
		return MessageSessionLocal::new;
	}
}
