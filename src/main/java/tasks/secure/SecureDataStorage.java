/*
 * Keeps each user's secure attributes as a name-to-value map in the model cache, under the
 * SECURE_AREA cache key and the user identifier. One instance is created at class load and handed
 * out through getInstance. getUserAttributes reads a user's map. update applies a list of mirrors
 * to that map and writes the whole map back.
 */
package tasks.secure;

import java.util.ArrayList;
import java.util.HashMap;

import model.cache.DIFModelCache;

import modules.cache.CacheKey;
import modules.cache.DIFCacheException;

public class SecureDataStorage {
	
	/**
	 * Singleton instance.
	 */
	private static SecureDataStorage instance;	
	private static final CacheKey<HashMap<String, Object>> SECURE_AREA_CACHE_NAME;
	static {
		instance = new SecureDataStorage();		
		SECURE_AREA_CACHE_NAME = new CacheKey<HashMap<String, Object>>("SECURE_AREA");
	}

	protected static SecureDataStorage getInstance() {
		return instance;
	}

	private SecureDataStorage() {
	}

    public HashMap<String, Object> getUserAttributes(String userIdentifier){
    	HashMap<String, Object> attrs;
    	try {
			// A cache failure yields an empty map, so callers see no attributes instead of an
			// error.
			attrs = DIFModelCache.getInstance().getCache(SECURE_AREA_CACHE_NAME, userIdentifier);
		} catch (DIFCacheException e) {
			attrs = new HashMap<String, Object>();
		}
    	return attrs;
    }
    
    public void update(ArrayList<SecureAttributeMirror> attrs, String userIdentifier) {

		SecureAttributeMirror attr;
		HashMap<String, Object> secureAttrs = getUserAttributes(userIdentifier);
		for (int i = 0; i < attrs.size(); i++) {
			attr = attrs.get(i);
			// SAME and unknown codes leave the entry as stored. List order matters: a DELETED
			// mirror followed by a CREATED one with the same name ends with the value present.
			switch (attr.getStatus()) {			
			case SecureAttributeStatus.CREATED:
			case SecureAttributeStatus.CHANGED:
				secureAttrs.put(attr.getName(), attr.getValue());				
				break;

			case SecureAttributeStatus.DELETED:
				secureAttrs.remove(attr.getName());
				break;

			default:
				break;
			}

		}
		// The whole map is written back even when no mirror changed anything.
		try {
			DIFModelCache.getInstance().useCache(SECURE_AREA_CACHE_NAME, userIdentifier, secureAttrs);
		} catch (DIFCacheException e) {
			e.printStackTrace();			
		}
	}
}
