/*
 * Exercises SecurityChecker through a test subclass with two known groups: {p}, checked by
 * RejectBad, and {g}, checked by the default validator. The first test covers single-attribute
 * checks, ordered name matching in SecurityParameter and the registry's fallback checker. The
 * second feeds a request map through validateRequestParameters and checks what ends up in the
 * result and in the mapper. mapper() is also used by SecurityMapperTest.
 */
package tasks.secure;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SecurityCheckerTest {

    /** Checker with group {p} (rejects "bad", not global, no detail) and group {g} (default validator). */
    public static class TestChecker extends SecurityChecker {
        protected List<SecurityParameter> getKnownAttributes() {
            // The validator is given by class name; the one-argument constructor for {g} leaves
            // the default validator in place.
            return Arrays.asList(new SecurityParameter(new String[] {"p"}, RejectBad.class.getName()),
                    new SecurityParameter(new String[] {"g"}));
        }
    }

    public static class RejectBad extends SecurityValidator {
        public boolean checkDetail() {
            return false;
        }

        public boolean isAttributeGlobal() {
            return false;
        }

        public boolean isValid(Map<String, String> attrs) {
            // Any "bad" value among the group's attributes fails the group.
            return !attrs.containsValue("bad");
        }
    }

    static SecurityMapper mapper(String id) {
        // Each call builds a fresh mapper over the given storage id; mappers sharing an id see
        // each other's data only after processFinished(true).
        return new SecurityMapper(id, new TestChecker(), (short) 1, "svc", new HashMap<String, String>());
    }

    /** Group validation, ordered matching and the default checker for unknown applications. */
    @Test
    public void rules() {
        SecurityMapper m = mapper("rules");
        SecurityChecker c = m.getSecurityChecker();
        // An attribute in no known group is accepted whatever its value.
        assertTrue(c.checkAttribute("other", "bad"));
        assertFalse(c.checkAttribute("p", "bad"));
        assertTrue(c.checkAttribute("p", "ok"));
        // Storing goes through the checker, so a rejected value is not kept and reads back as
        // null.
        m.store("p", "bad");
        assertNull(m.retreave("p"));
        SecurityParameter ab = new SecurityParameter(new String[] {"a", "b"}, null);
        // Names must match the group's names in the same order and number; a reversed, shorter or
        // empty array is refused.
        assertTrue(ab.canValidate(new String[] {"a", "b"}));
        assertFalse(ab.canValidate(new String[] {"b", "a"}));
        assertFalse(ab.canValidate(new String[] {"a"}));
        assertFalse(ab.canValidate(new String[0]));
        SecurityCheckerRegistration reg = SecurityCheckerRegistration.getManager();
        assertFalse(reg.hasSecurityChecker("otherApp"));
        // An application with no registered checker gets a DMZSecurityChecker instead of null.
        assertTrue(reg.getSecurityChecker("otherApp") instanceof DMZSecurityChecker);
    }

    /** Invalid groups leave result and mapper; valid ones are stored; stored non-SES values are added. */
    @Test
    public void requestParameterValidation() {
        SecurityMapper m = mapper("req");
        // This valid p is expected to be dropped once the request brings an invalid p.
        m.store("p", "ok");
        m.store("keep", "v");
        m.store("SESx", "s");
        m.store("q", "stored");
        Map<String, String[]> req = new HashMap<String, String[]>();
        // p fails RejectBad, q is also stored in the mapper, g has two values of which only the
        // first is kept, and r belongs to no group.
        req.put("p", new String[] {"bad"});
        req.put("q", new String[] {"1"});
        req.put("g", new String[] {"x", "y"});
        req.put("r", new String[] {"2"});
        Map<String, String> res = m.validateRequestParameters(req);
        assertFalse(res.containsKey("p"));
        assertNull(m.retreave("p"));
        assertEquals("x", res.get("g"));
        assertEquals("x", m.retreave("g"));
        assertEquals("2", res.get("r"));
        // For q, the stored value wins over the request's "1".
        assertEquals("stored", res.get("q"));
        assertEquals("v", res.get("keep"));
        // Stored keys starting with SES are not copied into the result.
        assertFalse(res.containsKey("SESx"));
        // The request map itself is left with its four entries.
        assertEquals(4, req.size());
    }
}
