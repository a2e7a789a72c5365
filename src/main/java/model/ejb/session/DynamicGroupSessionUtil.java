package model.ejb.session;

/**
 * Gives the home of {@link DynamicGroupSessionLocal}.
 */
public class DynamicGroupSessionUtil {
	public static LocalHome<DynamicGroupSessionLocal> getLocalHome() {
		// Each create() gives a new instance.
		return DynamicGroupSessionLocal::new;
	}
}
