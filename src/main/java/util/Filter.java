package util;

/**
 * Decides whether an object is accepted, for filtering collections and iterators.
 */
public interface Filter<T> {

    /** @return true when the object passes the filter */
    boolean accept(T object);
}
