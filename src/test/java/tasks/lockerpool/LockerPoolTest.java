/*
 * Takes one locker through its life in a LockerPool: valid only for its own id and session while
 * recently used, inactive but still present after 31 minutes without action, active again after
 * its last action is updated, taken over by a new session through addOrUpdateLocker, and gone
 * after removal.
 */
package tasks.lockerpool;

import static org.junit.Assert.*;

import org.junit.Test;

public class LockerPoolTest {

    /** A locker is valid for its own session while active; update, inactivity and removal. */
    @Test
    public void lockers() {
        LockerPool<LockerData> pool = new LockerPool<LockerData>();
        LockerData d = new LockerData(1L, "s1");
        pool.addOrUpdateLocker(d);
        assertTrue(pool.isValidLocker(1L, "s1"));
        assertFalse(pool.isValidLocker(1L, "s2"));
        assertFalse(pool.isValidLocker(2L, "s1"));
        // Last action 31 minutes ago, 31 * 60000 = 1860000 ms, which the next assertions show is
        // past the inactivity limit.
        d.setTimeLastAction(System.currentTimeMillis() - 31 * 60000);
        assertFalse(pool.isActive(1L));
        assertFalse(pool.isValidLocker(1L, "s1"));
        assertTrue(pool.lockerExists(1L));
        pool.updateLockerLastAction(1L);
        assertTrue(pool.isValidLocker(1L, "s1"));
        // A new locker with the same id replaces the first, moving validity to session s2.
        pool.addOrUpdateLocker(new LockerData(1L, "s2"));
        assertTrue(pool.isValidLocker(1L, "s2"));
        assertFalse(pool.isValidLocker(1L, "s1"));
        pool.removeLocker(1L);
        assertFalse(pool.lockerExists(1L));
        assertFalse(pool.isValidLocker(1L, "s2"));
    }
}
