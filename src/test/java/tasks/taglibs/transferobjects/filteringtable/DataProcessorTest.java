/*
 * Checks DataProcessor parsing. decodeId splits a dotted id into indexed parts, and
 * processSubmitedData turns semicolon-separated name_value pairs into a map.
 */
package tasks.taglibs.transferobjects.filteringtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TreeMap;

import org.junit.Test;

public class DataProcessorTest {

    @Test
    public void decodesIdsAndSubmittedPairs() {
        assertEquals("{0=a, 1=b, 2=c}", new TreeMap<>(DataProcessor.decodeId("a.b.c")).toString());
        // Only the first underscore splits a pair, an item with none is skipped, and a later x
        // replaces the earlier one.
        assertEquals("{x=3, y=a_b}", new TreeMap<>(DataProcessor.processSubmitedData("x_1;semValor;y_a_b;x_3")).toString());
        assertTrue(DataProcessor.processSubmitedData(null).isEmpty());
    }
}
