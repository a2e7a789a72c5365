/*
 * Tests for the message-driven context. A MessageDIFContext is built from a QueryMessage and a
 * user id, and it supplies the request, output handler, user and log that message business logic
 * works with. The first test runs an anonymous MessageBusinessLogic against the context's task
 * context and reads back what it wrote. The second test checks MessageDIFUser permissions. The
 * third reads dif_log rows to see how MessageDIFLog creates and updates entries.
 */
package tasks.message;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;

import model.ejb.session.DIFDatabase;

import org.junit.Test;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;
import tasks.output.AttributeContants;

public class MessageDIFContextTest {

    /** Message logic sees the query message and the user's details as request parameters. */
    @Test
    public void messageLogicRuns() throws Exception {
        QueryMessage q = new QueryMessage();
        q.setQueryCode("C1");
        q.setContent("hello");
        MessageDIFContext ctx = new MessageDIFContext(q, 1L);
        MessageBusinessLogic bl = new MessageBusinessLogic() {
            public boolean run() {
                // The request carries the message content and exposes the user's details, such as
                // email, as string attributes.
                MessageDIFRequest r = getContext().getDIFRequest();
                getContext().getOutputHandler().addAttribute(AttributeContants.BODY,
                        r.getContent() + "/" + r.getStringAttribute("email"));
                return true;
            }
        };
        // The context must be set before init and run, so that getContext() returns the task
        // context whose output handler is read back through ctx.
        bl.setContext(ctx.getTaskContext());
        // init runs first; if it returns false, the short-circuit skips run and the assertion
        // fails.
        assertTrue(bl.init() && bl.run());
        assertEquals("hello/admin@dif.local", ctx.getOutputHandler().getAttribute(AttributeContants.BODY));
        assertEquals("C1", ctx.getDIFRequest().getMessageRequestCode());
        assertEquals("admin", bl.getContext().getDIFUser().getLogin());
    }

    /** MessageDIFUser: grants to the user's groups and their parents; unknown ids fail. */
    @Test
    public void userPermissions() throws Exception {
        MessageDIFUser admin = new MessageDIFUser(1L);
        // For user 1, ids 2 and 3 are expected to be granted and id 1 refused.
        assertTrue(admin.hasPermission(2, null));
        assertTrue(admin.hasPermission(3, null));
        assertFalse(admin.hasPermission(1, null));
        // An id with no user behind it makes the constructor throw LDAPOperationException instead
        // of giving an empty user.
        assertThrows(LDAPOperationException.class, () -> new MessageDIFUser(999999L));
    }

    /** MessageDIFLog: createLog writes a dif_log row that updateLog changes; updateLog alone creates one. */
    @Test
    public void logRows() throws Exception {
        MessageDIFLog log = new MessageDIFContext(new QueryMessage(), 1L).getDIFLog();
        // updateLog is expected to change this same row in place, so the context's log leaves a
        // single row with status B.
        log.createLog("A", "log-created");
        log.updateLog("B", "log-updated");
        // A log built only from a login, with no createLog call, still yields a row when updateLog
        // runs, and that row carries the given login.
        new MessageDIFLog("direct").updateLog("C", "log-direct");
        // The LIKE filter keeps only rows this test wrote, and ordering by log_id puts the context
        // log before the direct one.
        try (Connection c = DIFDatabase.getConnection();
                ResultSet rs = c.createStatement().executeQuery("SELECT status, login, service_configuration_id"
                        + " FROM dif_log WHERE message LIKE 'log-%' ORDER BY log_id")) {
            assertTrue(rs.next());
            // The context log row carries the user's login and a service_configuration_id of 218.
            assertEquals("B admin 218", rs.getString(1) + " " + rs.getString(2) + " " + rs.getInt(3));
            assertTrue(rs.next());
            assertEquals("C direct", rs.getString(1) + " " + rs.getString(2));
            // Exactly two rows are expected; if updateLog had inserted instead of updating, a
            // third row would appear.
            assertFalse(rs.next());
        }
    }
}
