package util.xml;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * XML DOM helpers.
 */
public final class XMLUtil {

    private XMLUtil() {
    }

    /**
     * @return the first node the XPath expression selects in the document, or null when none
     * @throws IllegalArgumentException when the expression is not valid XPath
     */
    public static Node getNode(Document document, String xpath) {
        try {
            // The document node is the context, so "a/b" and "/a/b" select the same nodes.
            return XPathAPI.selectSingleNode(document, xpath);
        } catch (TransformerException e) {
            // The checked TransformerException becomes unchecked, keeping it as the cause.
            throw new IllegalArgumentException("Invalid XPath: " + xpath, e);
        }
    }
}
