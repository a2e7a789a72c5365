package modules.identitymanager.implementation.util;

import modules.identitymanager.interfaces.IdentityManagerModule;

import pt.digitalis.dif.ioc.DIFIoCRegistry;

/**
 * Finds the identity manager implementation.
 */
public final class LDAPUtils {

	private LDAPUtils() {
	}

	/** @return the identity manager registered with the IoC registry */
	public static IdentityManagerModule getIdentityManagerImplementation() {
		// Fails fast when nothing is registered, so callers never get null back.
		IdentityManagerModule im = DIFIoCRegistry.getRegistry().getImplementation(IdentityManagerModule.class);
		if (im == null)
			throw new IllegalStateException("No " + IdentityManagerModule.class.getName() + " registered");
		return im;
	}
}
