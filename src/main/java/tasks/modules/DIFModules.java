package tasks.modules;

import java.util.List;

import modules.extendedfeatures.ExtendedFeaturesModule;
import modules.identitymanager.implementation.util.LDAPUtils;
import modules.identitymanager.interfaces.IdentityManagerModule;
import modules.identitymanageruserpersonalizedinfo.interfaces.IdentityManagerUserPersonalizedInfoModule;

import pt.digitalis.dif.ioc.DIFIoCRegistry;

/**
 * Set of accessors to DIF modules implementations.
 * 
 */
public final class DIFModules {

	/**
	 * returns the list of available extended features module implementations.
	 * 
	 * @return Extended Features Modules.
	 */
	public static List<ExtendedFeaturesModule> extendedFeatures() {
		// Returns every implementation registered for the interface, so the list may hold more
		// than one module or none at all.
		return DIFIoCRegistry.getRegistry().getImplementations(ExtendedFeaturesModule.class);
	}

	/**
	 * returns the identity manager module configured implementation.
	 * 
	 * @return the identity manager module configured implementation.
	 */
	public static IdentityManagerModule identityManager() {
		return LDAPUtils.getIdentityManagerImplementation();
	}

	/**
	 * returns the list of available personalized information persistence
	 * modules. Persisting and retrieving will be perform using all of them,
	 * allowing to implementations using a primary and secondary sources of
	 * information.
	 * 
	 * @return the list of available personalized information persistence
	 *         modules.
	 */
	public static List<IdentityManagerUserPersonalizedInfoModule> identityManagerUserPersonalizedInfo() {
		// Callers are expected to persist and read through every module in the list, not only the
		// first one.
		return DIFIoCRegistry.getRegistry().getImplementations(IdentityManagerUserPersonalizedInfoModule.class);
	}

}
