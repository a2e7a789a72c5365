/*
 * Tests the XML output builders, which add modules such as List or Parameters under the root of a
 * document set beforehand, and rows as L elements with attributes inside those modules. The
 * helpers build an empty document with an Output root, serialise an output's XML without a
 * declaration so it can be compared as one string, and assert that a call throws
 * InvalidStateException. The last test shows the order of calls the builders need: document first,
 * then a module, then a row, then attributes.
 */
package tasks.config.output;

import static org.junit.Assert.*;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.w3c.dom.Document;

import tasks.config.InvalidStateException;

public class ConfigOutputTest {

    /**
     * A fresh document whose only node is the Output root, so each builder starts with no modules.
     */
    static Document doc() throws Exception {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        d.appendChild(d.createElement("Output"));
        return d;
    }

    /**
     * The expected strings below list attributes in alphabetical order, which is how this
     * serialisation writes them.
     */
    static String xml(Output o) throws Exception {
        StringWriter w = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        t.transform(new DOMSource(o.getXML()), new StreamResult(w));
        return w.toString();
    }

    /**
     * A body that may throw checked exceptions, so lambdas can call the builders directly.
     */
    interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only on InvalidStateException; any other exception propagates and fails the test, and
     * a normal return reaches fail().
     */
    static void refused(Call c) throws Exception {
        try {
            c.run();
            fail();
        } catch (InvalidStateException e) {
        }
    }

    /** LOVOutput and TabelaGenericaOutput build their modules under the root. */
    @Test
    public void lovAndTabela() throws Exception {
        LOVOutput lov = new LOVOutput();
        lov.setDocument(doc());
        lov.addListRow("1", "a");
        lov.addParameterList("p", "v");
        // Calls for List and Parameters are interleaved, yet each row lands in its own module:
        // both List rows end up together, and so do both Parameters rows.
        lov.addListRow("2", "b");
        lov.addParameterList("q", "w");
        lov.addSearchDataList("c", "d");
        // This call, with one code against two descriptions, leaves no row in DadosPesquisa, as
        // the expected string shows.
        lov.addSearchDataList(new String[] {"x"}, new String[] {"1", "2"});
        assertEquals("<Output><List><L cod=\"1\" desc=\"a\"/><L cod=\"2\" desc=\"b\"/></List>"
                + "<Parameters><L id=\"p\" value=\"v\"/><L id=\"q\" value=\"w\"/></Parameters>"
                + "<DadosPesquisa><L codigo=\"c\" descricao=\"d\"/></DadosPesquisa></Output>", xml(lov));
        TabelaGenericaOutput tab = new TabelaGenericaOutput();
        tab.setDocument(doc());
        tab.addListRow("1", "a");
        // The insert row leaves nothing in the output, so List keeps rows 1 and 3 only.
        tab.addInsertRow("2", "b");
        tab.addListRow("3", "c");
        assertEquals("<Output><List><L cod=\"1\" desc=\"a\"/><L cod=\"3\" desc=\"c\"/></List></Output>", xml(tab));
    }

    /** DIFJobOutput writes process status, pages and errors, each status and page once. */
    @Test
    public void difJobOutput() throws Exception {
        final DIFJobOutput o = new DIFJobOutput();
        o.setDocument(doc());
        // The arguments fill titulo, descricao, jobId, numProcessed, totalItem, status and percent
        // in that order, as the expected attributes show.
        o.addProcessStatus("t", "d", "j", "1", "2", "4", "50");
        o.addPageSuccess("1", "2", "s", "3");
        o.addErrorRow("e", "m");
        // Success and failure pages share one Page module, one row each, in call order.
        o.addPageFail("1", "2", "f", "4");
        // Error rows, unlike the status and the pages, may be added more than once.
        o.addErrorRow("e2", "m2");
        assertEquals("<Output><ProcessData><L descricao=\"d\" jobId=\"j\" numProcessed=\"1\" percent=\"50\""
                + " status=\"4\" titulo=\"t\" totalItem=\"2\"/></ProcessData>"
                + "<Page><L app=\"1\" med=\"2\" serv=\"s\" stage=\"3\"/><L app=\"1\" med=\"2\" serv=\"f\" stage=\"4\"/></Page>"
                + "<ErrorMessages><L exceptionMsg=\"e\" translatedMsg=\"m\"/><L exceptionMsg=\"e2\" translatedMsg=\"m2\"/>"
                + "</ErrorMessages></Output>", xml(o));
        // A second status, success page or failure page on the same output is refused.
        refused(() -> o.addProcessStatus("t", "d", "j", "1", "2", "4", "50"));
        refused(() -> o.addPageSuccess("1", "2", "s", "3"));
        refused(() -> o.addPageFail("1", "2", "s", "3"));
    }

    /** Out-of-order use is refused: no document, row before module, attribute after a new module. */
    @Test
    public void outOfOrder() throws Exception {
        final LOVOutput lov = new LOVOutput();
        // Before setDocument, row and module calls are refused, on DIFJobOutput as well as on
        // LOVOutput.
        refused(() -> lov.addListRow("1", "a"));
        refused(() -> lov.addParameterList("p", "v"));
        refused(() -> new DIFJobOutput().addErrorRow("e", "m"));
        lov.setDocument(doc());
        // With a document but no module yet, a row is refused.
        refused(() -> lov.createRow("L"));
        lov.createModule("A");
        // A new module with no row yet refuses attributes.
        refused(() -> lov.createAttribute("a", "1"));
        lov.createRow("L");
        lov.createModule("B");
        // Module A had a row, but after createModule("B") attributes are refused again.
        refused(() -> lov.createAttribute("a", "1"));
    }
}
