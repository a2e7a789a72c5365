package tasks.taglibs.transferobjects.filteringtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;
import java.util.TreeMap;

import org.junit.Test;

public class DataProcessorTest {

    @Test
    public void decodesIdsAndSubmittedPairs() {
        assertEquals("{0=a, 1=b, 2=c}", new TreeMap<>(DataProcessor.decodeId("a.b.c")).toString());
        assertEquals("{x=3, y=2, z=4}", new TreeMap<>(DataProcessor.processSubmitedData("x_1;y_2;x_3_z_4")).toString());
        assertTrue(DataProcessor.processSubmitedData(null).isEmpty());
    }

    @Test(expected = NoSuchElementException.class)
    public void oddTokenPairFails() {
        DataProcessor.processSubmitedData("x_1;y");
    }
}
