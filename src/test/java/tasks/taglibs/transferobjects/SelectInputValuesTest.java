/*
 * Checks how SelectInputValues serializes its id/description pairs. toXML appends one element,
 * named by its tag argument, with a count attribute and one child per value. toJson writes an
 * object with a single array property.
 */
package tasks.taglibs.transferobjects;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SelectInputValuesTest {

    @Test
    public void toXmlWritesOneLinePerValueInOrderWithCount() throws Exception {
        Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = dom.createElement("Output");
        SelectInputValues v = new SelectInputValues();
        v.add("1", "Um");
        // A null description is written as the text "null" in the Desc attribute.
        v.add("2", null);
        v.toXML(dom, root, "Opts");
        Element opts = (Element) root.getFirstChild();
        assertEquals("Opts", opts.getTagName());
        assertEquals("2", opts.getAttribute("count"));
        // The second child holds the second value, so insertion order is kept.
        Element l2 = (Element) opts.getChildNodes().item(1);
        assertEquals("1|Um", ((Element) opts.getFirstChild()).getAttribute("Id") + "|"
                + ((Element) opts.getFirstChild()).getAttribute("Desc"));
        assertEquals("2|null", l2.getAttribute("Id") + "|" + l2.getAttribute("Desc"));
    }

    @Test
    public void jsonListsValuesInAnArray() {
        SelectInputValues values = new SelectInputValues();
        // Descriptions go into the JSON as given, so they carry their own quotes; ids are written
        // unquoted.
        values.add("1", "\"um\"");
        values.add("2", "\"dois\"");
        assertEquals("{\"lista\": [{\"id\":1,\"value\":\"um\"},{\"id\":2,\"value\":\"dois\"}]}", values.toJson("lista"));
        // An empty list still yields the property, with an empty array.
        assertEquals("{\"vazia\": []}", new SelectInputValues().toJson("vazia"));
    }
}
