/*
 * Checks that values stored through one SecurityMapper reach the next mapper with the same storage
 * id once processFinished(true) has run. It also checks that resetUserStorage clears ordinary
 * values but keeps the navigation history entry. Finally it checks that synchronize makes a
 * mirror's local attribute visible to a new mirror of the same context.
 */
package tasks.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

import tasks.DIFSessionKeys;

/**
 * Values and the navigation history kept between the mirrors of one storage id.
 */
public class SecureDataStorageMirrorTest {

    @Test
    public void nextMapperReadsValuesAndKeepsHistoryOnReset() {
        SecurityMapper first = SecurityMapper.getSecurityMapper("mirror-test", (short) 1, (short) 1, "svc",
                new HashMap<String, String>());
        first.store("nome", "valor");
        first.store(DIFSessionKeys.HISTORY_KEY.getKey(), "history");
        // Passing true publishes this mapper's changes to the shared storage, which the next
        // mapper reads from.
        first.processFinished(true);

        SecurityMapper next = SecurityMapper.getSecurityMapper("mirror-test", (short) 1, (short) 1, "svc",
                new HashMap<String, String>());
        assertEquals("valor", next.retreave("nome"));
        // The reset clears "nome" but spares the entry under HISTORY_KEY.
        next.resetUserStorage();
        assertEquals(null, next.retreave("nome"));
        assertEquals("history", next.retreave(DIFSessionKeys.HISTORY_KEY.getKey()));

        SecureDataStorageMirror mirror = new SecureDataStorageMirror("mirror-context", (short) 10, "svc");
        mirror.storeAttribute("local", "1", false);
        mirror.synchronize();
        assertTrue(new SecureDataStorageMirror("mirror-context", (short) 10, "svc").getAllAttributeKeys().contains("local"));
    }
}
