package util.collection;

import java.util.Collection;

import util.Filter;

/**
 * Collection helpers.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** @return the first element the filter accepts, or null when none does */
    public static <T> T filterFirst(Collection<T> collection, Filter<T> filter) {
        for (T element : collection) {
            if (filter.accept(element)) {
                return element;
            }
        }
        // An accepted null element also returns null, so callers cannot tell it from no match.
        return null;
    }
}
