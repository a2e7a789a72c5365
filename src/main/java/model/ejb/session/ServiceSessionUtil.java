package model.ejb.session;

/**
 * Gives the home of {@link ServiceSessionLocal}.
 */
public class ServiceSessionUtil {
	/**
	 * Each call to the home's one method builds a new session instance through the constructor
	 * reference.
	 */
	public static LocalHome<ServiceSessionLocal> getLocalHome() {
		return ServiceSessionLocal::new;
	}
}
