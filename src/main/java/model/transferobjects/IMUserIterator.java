package model.transferobjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates over user ids of the identity manager. {@link #remove()} drops the current id from this
 * iteration only; it never deletes the user.
 */
public class IMUserIterator {

	private final List<Long> ids;

	private final Iterator<Long> iterator;

	public IMUserIterator(Collection<Long> userIds) {
		// Copied so that remove() changes only this iteration, never the caller's collection.
		this.ids = new ArrayList<Long>(userIds);
		this.iterator = ids.iterator();
	}

	/** @return how many ids the iteration holds (removed ones no longer count) */
	public Integer count() {
		// Counts the whole list, including ids already returned by next().
		return ids.size();
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public Long next() {
		return iterator.next();
	}

	public void remove() {
		// Allowed once after each next(); otherwise the list iterator throws
		// IllegalStateException.
		iterator.remove();
	}
}
