package tasks.taglibs.transferobjects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks InformationHeader's entries. They keep first-insertion order, and re-adding a label
 * replaces its text and detail in place. addUrlInformation sets an existing entry's url or adds a
 * url-only entry.
 */
public class InformationHeaderTest {

    private static String dump(InformationHeader h) {
        StringBuilder s = new StringBuilder();
        for (InformationHeader.Data d : h.getInformation()) {
            s.append(d.label).append('=').append(d.text).append(',').append(d.detail).append(',').append(d.url).append(';');
        }
        return s.toString();
    }

    @Test
    public void keepsOrderAndReplacesByLabel() {
        InformationHeader h = new InformationHeader();
        h.addInformation("a", "A");
        h.addInformation("b", "B", "dB");
        h.addInformation("c", "C", "dC", "uC");
        // Re-adding a replaces its text and detail at its original position; this overload sets no
        // url.
        h.addInformation("a", "A2", "dA");
        // Setting only the url keeps b's text and detail.
        h.addUrlInformation("b", "uB");
        h.addUrlInformation("z", "uZ");
        assertEquals("a=A2,dA,null;b=B,dB,uB;c=C,dC,uC;z=null,null,uZ;", dump(h));
    }
}
