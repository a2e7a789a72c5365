/*
 * Checks that DIFStartup.start prints a begin marker and an end marker, each followed by a run of
 * dots. It also checks that preRegister ignores the suggested name and returns
 * :service=DIFStartup.
 */
package tasks.startup;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.management.ObjectName;

import org.junit.Test;

public class DIFStartupTest {

    /** start() prints its begin and end markers; the bean names itself :service=DIFStartup. */
    @Test
    public void startPrintsMarkers() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so a failing start cannot
        // leave later tests printing into it.
        System.setOut(new PrintStream(buf, true));
        try {
            new DIFStartup().start();
        } finally {
            System.setOut(out);
        }
        // matches must fit the whole output, so any other text printed by start fails the test.
        assertTrue(buf.toString().matches("STARTUP DIF1 BEGIN\\.+STARTUP DIF1 END \\.+"));
        assertEquals(new ObjectName(":service=DIFStartup"), new DIFStartup().preRegister(null, new ObjectName("a:b=c")));
    }
}
