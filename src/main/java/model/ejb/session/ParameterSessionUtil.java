package model.ejb.session;

/**
 * Gives the home of {@link ParameterSessionLocal}.
 */
public class ParameterSessionUtil {
	/**
	 * Each call to the home's one method builds a new session instance through the constructor
	 * reference.
	 */
	public static LocalHome<ParameterSessionLocal> getLocalHome() {
		return ParameterSessionLocal::new;
	}
}
