/*
 * Tests SecurityMapper storage: single and grouped stores, user details shadowing stored values,
 * removal, and when changes become visible to a later mapper of the same storage id.
 */
package tasks.secure;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SecurityMapperTest {

    /** The settings' default checker; user details shadow stored values and are never stored. */
    @Test
    public void storeAndRetreave() {
        HashMap<String, String> details = new HashMap<String, String>();
        details.put("email", "d@x");
        // The mapper for "dmz" comes with a DMZSecurityChecker, and the details map holds the
        // user's details.
        SecurityMapper m = SecurityMapper.getSecurityMapper("dmz", (short) 1, (short) 1, "svc", details);
        assertTrue(m.getSecurityChecker() instanceof DMZSecurityChecker);
        m.store("a", "1");
        m.store("n", 5);
        m.store("email", "stored");
        Map<String, String> group = new HashMap<String, String>();
        group.put("b", "2");
        group.put("email", "x");
        // This group contains the user-detail key email, and b is expected to read back null
        // afterwards, so nothing from the group is stored.
        m.store(group);
        m.store(java.util.Collections.singletonMap("c", "3"));
        assertEquals("1", m.retreave("a"));
        // A non-string value comes back as the same Integer.
        assertEquals(5, m.retreave("n"));
        assertEquals("3", m.retreave("c"));
        assertNull(m.retreave("b"));
        // Reading with the default lookup returns the detail, not the earlier store of "stored".
        assertEquals("d@x", m.retreave("email"));
        // Passing false reads storage only and skips the details; storing email left nothing
        // there.
        assertNull(m.retreave("email", false));
        m.remove("a");
        m.removeAll(Arrays.asList("n", "c"));
        assertNull(m.retreave("a"));
        assertNull(m.retreave("n"));
        assertNull(m.retreave("c"));
    }

    /** Changes reach the next mapper of the same storage id only after processFinished(true). */
    @Test
    public void processFinished() {
        SecurityMapper m1 = SecurityCheckerTest.mapper("sync");
        m1.store("p", "ok");
        // false does not publish, but m1 still holds the change, and the later true call publishes
        // it.
        m1.processFinished(false);
        assertNull(SecurityCheckerTest.mapper("sync").retreave("p"));
        m1.processFinished(true);
        SecurityMapper m2 = SecurityCheckerTest.mapper("sync");
        assertEquals("ok", m2.retreave("p"));
        m2.remove("p");
        // Removals are published the same way.
        m2.processFinished(true);
        assertNull(SecurityCheckerTest.mapper("sync").retreave("p"));
        // An id never used yields an empty map, not null.
        assertTrue(SecureDataStorage.getInstance().getUserAttributes("never").isEmpty());
    }
}
