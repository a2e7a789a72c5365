package modules.identitymanager.interfaces;

/**
 * The identity manager: users and groups of the sign-in directory.
 */
public interface IdentityManagerModule {

	/**
	 * User and group operations are split into two managers reached from here.
	 */
	IMUserManager user();

	IMGroupManager group();
}
