package modules.cache;

/**
 * Builds the entry ids used in the caches.
 */
public final class DIFCacheKeyGen {

    private DIFCacheKeyGen() {
    }

    /** @return the parameter cache id of a stage, "provider-stageId" */
    public static String genParameterKey(short provider, Integer stageId) {
        // Provider 3 with stage id 42 gives "3-42"; a null stage id gives "3-null".
        return provider + "-" + stageId;
    }
}
