package model.ejb.session;

/**
 * Gives the home of {@link ProgramApplicationSessionLocal}.
 */
public class ProgramApplicationSessionUtil {
	/**
	 * Each call to the home's one method builds a new session instance through the constructor
	 * reference.
	 */
	public static LocalHome<ProgramApplicationSessionLocal> getLocalHome() {
		return ProgramApplicationSessionLocal::new;
	}
}
