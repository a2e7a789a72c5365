package modules.extendedfeatures;

/**
 * Plug-in interface for extended features modules; implementations are handed in by the registry.
 */
public interface ExtendedFeaturesModule {
}
