package modules.cache;

/**
 * Names a cache and the type of the values it holds.
 */
public class CacheKey<T> {

    /**
     * Only the name is stored; T types the values at compile time only.
     */
    private final String name;

    public CacheKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
