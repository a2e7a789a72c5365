package model.ejb.session;

/**
 * Gives the home of {@link StageDataSessionLocal}.
 */
public class StageDataSessionUtil {
	/**
	 * Each call to the home's one method builds a new session instance through the constructor
	 * reference.
	 */
	public static LocalHome<StageDataSessionLocal> getLocalHome() {
		return StageDataSessionLocal::new;
	}
}
