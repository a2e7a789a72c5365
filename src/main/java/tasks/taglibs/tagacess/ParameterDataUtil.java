/*
 * Evicts one cached parameter entry. It looks up the stage for the given provider, application,
 * media, service and stage number through a session bean. It then derives the cache key from the
 * provider and the stage id, and removes that key from the parameter cache.
 */
package tasks.taglibs.tagacess;

import model.cache.DIFModelCache;
import model.ejb.session.ServiceSessionUtil;
import model.interfaces.StageData;

import modules.cache.DIFCacheKeyGen;

public class ParameterDataUtil {

    public static void resetParameterCache(short provider, short application, short media, String serviceid,
            short stage) {
        try {
            StageData stageData = ServiceSessionUtil.getLocalHome().create().getStage(provider, application, media,
                    serviceid, stage);
            String key = DIFCacheKeyGen.genParameterKey(provider, stageData.getStageId());
            DIFModelCache.getInstance().remove(DIFModelCache.PARAMETER_CACHE_NAME, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
