/*
 * Wraps a source iterator and a filter. hasNext pulls from the source until one element passes and
 * caches it, and next hands out that element and clears the cache. Repeated hasNext calls
 * therefore consume nothing more.
 */
package util.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

import util.Filter;

/**
 * Iterator over the elements of another iterator that the filter accepts, read lazily.
 */
public class FilterIterator<T> implements Iterator<T> {

    private final Iterator<T> source;
    private final Filter<T> filter;
    private T nextElement;
    private boolean nextReady = false;

    public FilterIterator(Iterator<T> source, Filter<T> filter) {
        this.source = source;
        this.filter = filter;
    }

    public boolean hasNext() {
        while (!nextReady && source.hasNext()) {
            T candidate = source.next();
            if (filter.accept(candidate)) {
                nextElement = candidate;
                nextReady = true;
            }
        }
        return nextReady;
    }

    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing the flag makes the next hasNext read further from the source, and nulling the
        // field drops the reference.
        nextReady = false;
        T result = nextElement;
        nextElement = null;
        return result;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
