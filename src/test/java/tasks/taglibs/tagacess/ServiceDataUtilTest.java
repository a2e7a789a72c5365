/*
 * Checks ServiceDataUtil.hasUserPermition for a public service open to anonymous callers, and for
 * a private one open only to a granted user. allowed() is also used by StageValidatorPoolTest.
 */
package tasks.taglibs.tagacess;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

import tasks.HttpRequests;

public class ServiceDataUtilTest {

    private static final Short ONE = 1;

    /** The permission of a signed-in login (null for nobody) for a stage of a service. */
    public static boolean allowed(String login, String service, Short stage) throws Exception {
        // The task context is built for the service and login; provider, application and media are
        // all 1, and the parameter map is empty.
        return ServiceDataUtil.hasUserPermition(HttpRequests.taskContext(service, login), ONE, ONE, ONE, service,
                stage, null, new HashMap<String, String>());
    }

    @Test
    public void publicServiceOpenToAll() throws Exception {
        assertEquals(true, allowed(null, "editarAplicacao", ONE));
    }

    @Test
    public void privateServiceNeedsGrantedUser() throws Exception {
        // Anonymous and joao are refused createTranslation; only admin gets it.
        assertEquals("false true false", allowed(null, "createTranslation", ONE) + " "
                + allowed("admin", "createTranslation", ONE) + " " + allowed("joao", "createTranslation", ONE));
    }
}
