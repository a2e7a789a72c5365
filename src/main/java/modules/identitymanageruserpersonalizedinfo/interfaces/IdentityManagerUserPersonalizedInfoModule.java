package modules.identitymanageruserpersonalizedinfo.interfaces;

/**
 * Plug-in interface for modules that persist users' personalized information; implementations are
 * handed in by the registry.
 */
public interface IdentityManagerUserPersonalizedInfoModule {
}
