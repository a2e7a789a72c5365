package model.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import modules.cache.CacheKey;
import modules.cache.DIFCacheException;

/**
 * Named in-memory caches of the model, safe for concurrent use.
 */
public final class DIFModelCache {

    /** The cache of stage parameters, by DIFCacheKeyGen.genParameterKey ids. */
    public static final CacheKey<Object> PARAMETER_CACHE_NAME = new CacheKey<Object>("PARAMETERS");

    private static final DIFModelCache INSTANCE = new DIFModelCache();

    /**
     * One inner map per cache name, made on first use. Keys with the same name share entries.
     */
    private final ConcurrentMap<String, Map<String, Object>> caches =
            new ConcurrentHashMap<String, Map<String, Object>>();

    private DIFModelCache() {
    }

    public static DIFModelCache getInstance() {
        return INSTANCE;
    }

    /**
     * @return the value stored under id in the cache, never null
     * @throws DIFCacheException when no value is stored under id
     */
    @SuppressWarnings("unchecked")
    public <T> T getCache(CacheKey<T> cache, String id) throws DIFCacheException {
        // A null id reads as absent instead of reaching ConcurrentHashMap, which rejects null
        // keys.
        Object value = id == null ? null : getCacheMap(cache).get(id);
        // No null can be stored, so null here always means no entry.
        if (value == null) {
            throw new DIFCacheException("No entry '" + id + "' in cache " + cache.getName());
        }
        // The cast is not checked here. A value of another type fails with ClassCastException
        // where the caller uses it.
        return (T) value;
    }

    /**
     * Stores value under id in the cache (a null value removes the entry).
     *
     * @throws DIFCacheException when id is null
     */
    public <T> void useCache(CacheKey<T> cache, String id, T value) throws DIFCacheException {
        // Checked so that callers get DIFCacheException rather than ConcurrentHashMap's
        // NullPointerException.
        if (id == null) {
            throw new DIFCacheException("No id given for cache " + cache.getName());
        }
        // ConcurrentHashMap rejects null values, so null is taken as removal.
        if (value == null) {
            getCacheMap(cache).remove(id);
        } else {
            getCacheMap(cache).put(id, value);
        }
    }

    /** Drops the entry stored under key in the cache, if any. */
    public void remove(CacheKey<?> cache, String key) {
        if (key != null) {
            getCacheMap(cache).remove(key);
        }
    }

    private Map<String, Object> getCacheMap(CacheKey<?> cache) {
        // computeIfAbsent is atomic, so two threads first using a cache share one map.
        return caches.computeIfAbsent(cache.getName(), name -> new ConcurrentHashMap<String, Object>());
    }
}
