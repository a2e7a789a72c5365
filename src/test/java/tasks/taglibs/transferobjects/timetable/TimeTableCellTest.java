/*
 * Checks TimeTableCell and HeaderCell output as XML elements and as PDF table cells. cell() builds
 * a cell with id 7 in row r1. pdf() flattens a PdfPCell's colspan, background, left and bottom
 * border widths and text into one string. A column of DEF_ROW marks a row-title cell, which both
 * forms treat differently.
 */
package tasks.taglibs.transferobjects.timetable;

import static org.junit.Assert.assertEquals;

import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TimeTableCellTest {

    private static Document dom() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    private static TimeTableCell cell(String col) {
        // The constructor argument becomes the cell attribute of the XML element.
        TimeTableCell c = new TimeTableCell(7);
        c.setColumn(col);
        c.setRow("r1");
        return c;
    }

    private static String pdf(PdfPCell p) {
        return p.getColspan() + "|" + p.getBackgroundColor().getRGB() + "|" + p.getBorderWidthLeft() + "|"
                + p.getBorderWidthBottom() + "|" + p.getPhrase().getContent();
    }

    @Test
    public void cellAsXml() throws Exception {
        TimeTableCell c = cell("seg");
        c.setCellText("Aula");
        // A row count of 0 is expected to come out as rowsMerge 1.
        c.setNumRows(0);
        c.setNumColumns(2);
        c.setDisable(true);
        c.addNewDetail("sala", "A1", "l");
        Element e = (Element) c.generateXML(dom());
        // tooltip and valueDetails are joined between the same pair of separators and are both
        // expected empty.
        assertEquals("cell|7|r1|seg|true||Aula|1|2", e.getTagName() + "|" + e.getAttribute("cell") + "|"
                + e.getAttribute("rowId") + "|" + e.getAttribute("headerId") + "|" + e.getAttribute("disable") + "|"
                + e.getAttribute("tooltip") + e.getAttribute("valueDetails") + "|" + e.getAttribute("value") + "|"
                + e.getAttribute("rowsMerge") + "|" + e.getAttribute("colsMerge"));
        // The detail from addNewDetail becomes a Description child carrying its label id, value
        // and link.
        Element d = (Element) e.getFirstChild();
        assertEquals("Description|sala|A1|l", d.getTagName() + "|" + d.getAttribute("labelId") + "|"
                + d.getAttribute("value") + "|" + d.getAttribute("link"));
        Element def = (Element) cell("DEF_ROW").generateXML(dom());
        // A row-title cell writes neither headerId nor disable.
        assertEquals(false, def.hasAttribute("headerId") || def.hasAttribute("disable"));
    }

    @Test
    public void cellAsPdf() {
        TimeTableCell c = cell("seg");
        // With details text set, the PDF shows the details and not the cell text, and <br> becomes
        // a line break.
        c.setCellText("ignored");
        c.setCellDetailsText("a<br>b");
        // The hex colour becomes the background; the cell has no left border and a bottom border
        // of 1.
        c.setColor("#FF8000");
        c.setNumColumns(3);
        assertEquals("3|" + new Color(0xFF8000).getRGB() + "|0.0|1.0|a\nb", pdf(c.generatePDF(false)));
        TimeTableCell empty = cell("seg");
        empty.setCellText("");
        // An empty cell with a false argument gets a white background and no borders.
        assertEquals("1|" + Color.WHITE.getRGB() + "|0.0|0.0|", pdf(empty.generatePDF(false)));
        // With true, the empty cell gets a bottom border of 1.
        assertEquals(1f, empty.generatePDF(true).getBorderWidthBottom(), 0f);
        TimeTableCell title = cell("DEF_ROW");
        title.setCellText("8h");
        // A row-title cell gets a fixed background, borders of 1 on the left and bottom, and shows
        // its cell text.
        assertEquals("1|" + new Color(0xB1, 0xBD, 0x99).getRGB() + "|1.0|1.0|8h", pdf(title.generatePDF(false)));
    }

    @Test
    public void headerAsXmlAndPdf() throws Exception {
        HeaderCell h = new HeaderCell();
        h.setId("seg");
        h.setLabel("Seg<br>1");
        h.setColspan(2);
        // In XML the label is written as is, <br> included.
        Element e = (Element) h.generateXML(dom());
        assertEquals("header|2|seg|Seg<br>1", e.getTagName() + "|" + e.getAttribute("colspan") + "|"
                + e.getAttribute("id") + "|" + e.getAttribute("label"));
        String bg = "|" + new Color(0xB1, 0xBD, 0x99).getRGB();
        // In PDF the header shares the row-title background, has no left border, and turns <br>
        // into a line break.
        assertEquals("2" + bg + "|0.0|1.0|Seg\n1", pdf(h.generatePDF()));
        // A header with nothing set has colspan 1, borders of 1 on the left and bottom, and no
        // text.
        assertEquals("1" + bg + "|1.0|1.0|", pdf(new HeaderCell().generatePDF()));
    }
}
