/*
 * Checks that a trace at level 2 writes only messages of level 2 or lower, ending with the id and
 * message joined by a dot, to a file named after the current date, and that a trace with a null
 * directory creates no file.
 */
package tasks;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DIFTraceTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Lines up to the trace level go to the day's file; a null dir writes nothing. */
    @Test
    public void writesDayFileUpToLevel() throws Exception {
        // The file name uses today's date as yyyy-MM-dd, so the trace and this lookup must see the
        // same day.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        DIFTrace trace = new DIFTrace(2, "id", dir.getRoot().getPath());
        trace.doTrace("one", 2);
        trace.doTrace("two", 3);
        trace.doTrace("three");
        List<String> lines = Files.readAllLines(new File(dir.getRoot(), "DIFtrace-" + day + ".log").toPath());
        // Only "one" is kept: its level 2 equals the trace level, "two" at level 3 is dropped, and
        // the call without a level adds nothing.
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).endsWith("id.one"));
        new DIFTrace(5, "id", null).doTrace("x", 1);
        // The root still holds just the one log file, so the trace with no directory created none.
        assertEquals(1, dir.getRoot().list().length);
    }
}
