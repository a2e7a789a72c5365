/*
 * Tests the contexts used for alerts and messages outside an HTTP request. AlertContext wraps an
 * AlertRequest and hands business logic, through its task context, the request's parameters, the
 * user resolved from the request's user id and an output handler. Both AlertContext and
 * MessageDIFContext are checked for how they report an unknown user and for keeping their output
 * handler when a property of the same name is added.
 */
package tasks.message;

import static org.junit.Assert.*;

import controller.exceptions.DIFException;
import controller.exceptions.TaskException;

import java.util.Collections;

import org.junit.Test;

import tasks.output.AttributeContants;

public class AlertContextTest {

    /** Alert logic reads the request's parameters and user and writes the output. */
    @Test
    public void alertLogicRuns() throws Exception {
        AlertRequest req = new AlertRequest();
        req.setUserId("1");
        // Parameters are loaded from a map; here only k=v.
        req.loadParameters(new java.util.HashMap<String, String>(Collections.singletonMap("k", "v")));
        AlertContext ctx = new AlertContext(req);
        // The logic joins request parameter k with the user's login into the SUBJECT attribute; a
        // DIFException makes run return false.
        AlertBusinessLogic bl = new AlertBusinessLogic() {
            public boolean init() {
                return getContext() != null;
            }

            public boolean run() {
                try {
                    getContext().getOutputHandler().addAttribute(AttributeContants.SUBJECT,
                            getContext().getDIFRequest().getStringAttribute("k") + getContext().getDIFUser().getLogin());
                    return true;
                } catch (DIFException e) {
                    return false;
                }
            }
        };
        // The business logic reaches the context only through its task context.
        bl.setContext(ctx.getTaskContext());
        assertTrue(bl.init() && bl.run());
        // "v" plus the login of user 1, "admin", gives "vadmin".
        assertEquals("vadmin", ctx.getOutputHandler().getAttribute(AttributeContants.SUBJECT));
        // Both forms of getDIFRequest return the AlertRequest passed to the constructor.
        assertSame(req, ctx.getDIFRequest(true));
        assertSame(req, ctx.getDIFRequest());
    }

    /** A user the directory does not know is reported by both contexts, and never cached as null. */
    @Test
    public void unknownUserIsReported() throws Exception {
        AlertRequest req = new AlertRequest();
        req.setUserId("999999");
        AlertContext alert = new AlertContext(req);
        // User id 999999 is not in the directory: getDIFUser throws TaskException, and getDIFLog,
        // called after it, throws as well.
        assertThrows(TaskException.class, alert::getDIFUser);
        assertThrows(TaskException.class, alert::getDIFLog);
        // A message context for the same unknown user fails when its request is asked for.
        assertThrows(TaskException.class, new MessageDIFContext(new QueryMessage(), 999999L)::getDIFRequest);
    }

    /** The output handler is a reserved name in both contexts: addProperty leaves it in place. */
    @Test
    public void outputHandlerIsReserved() throws Exception {
        AlertRequest req = new AlertRequest();
        req.setUserId("1");
        AlertContext alert = new AlertContext(req);
        alert.getOutputHandler().addAttribute(AttributeContants.SUBJECT, "s");
        // Adding a property under the output handler's name leaves the handler and its SUBJECT
        // attribute in place.
        alert.addProperty(AlertContext.OUTPUT_HANDLER, "texto");
        assertEquals("s", alert.getOutputHandler().getAttribute(AttributeContants.SUBJECT));
        MessageDIFContext message = new MessageDIFContext(new QueryMessage(), 1L);
        message.getOutputHandler().addAttribute(AttributeContants.BODY, "b");
        // The same holds for a message context with its BODY attribute.
        message.addProperty(MessageDIFContext.OUTPUT_HANDLER, "texto");
        assertEquals("b", message.getOutputHandler().getAttribute(AttributeContants.BODY));
    }
}
