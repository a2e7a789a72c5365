/*
 * Checks that ParameterDataUtil.resetParameterCache removes only the parameter-cache entry for the
 * stage's key. The key is built from the stage id that the service session bean returns. The test
 * seeds that entry and an unrelated one before resetting.
 */
package tasks.taglibs.tagacess;

import static org.junit.Assert.*;

import model.cache.DIFModelCache;
import model.ejb.session.ServiceSessionUtil;
import modules.cache.CacheKey;
import modules.cache.DIFCacheException;
import modules.cache.DIFCacheKeyGen;

import org.junit.Test;

public class ParameterDataUtilTest {

    /** Only the stage's entry is dropped; an unknown service changes nothing. */
    @Test
    public void resetDropsStageEntry() throws Exception {
        short one = 1;
        CacheKey<Object> name = DIFModelCache.PARAMETER_CACHE_NAME;
        DIFModelCache cache = DIFModelCache.getInstance();
        // The key comes from the stage id of stage 1 of editarAplicacao, so it is the entry the
        // reset for that service removes.
        String key = DIFCacheKeyGen.genParameterKey(one,
                ServiceSessionUtil.getLocalHome().create().getStage(one, one, one, "editarAplicacao", one).getStageId());
        cache.useCache(name, key, "v");
        cache.useCache(name, "other", "w");
        // A service with no such stage leaves the cache unchanged.
        ParameterDataUtil.resetParameterCache(one, one, one, "noService", one);
        assertEquals("v", cache.getCache(name, key));
        ParameterDataUtil.resetParameterCache(one, one, one, "editarAplicacao", one);
        assertEquals("w", cache.getCache(name, "other"));
        // Reading a removed entry throws DIFCacheException instead of returning null.
        assertThrows(DIFCacheException.class, () -> cache.getCache(name, key));
    }
}
