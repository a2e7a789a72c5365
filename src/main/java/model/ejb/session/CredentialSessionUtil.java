package model.ejb.session;

/**
 * Gives the home of {@link CredentialSessionLocal}.
 */
public class CredentialSessionUtil {
	public static LocalHome<CredentialSessionLocal> getLocalHome() {
		// Each create() gives a new instance.
		return CredentialSessionLocal::new;
	}
}
