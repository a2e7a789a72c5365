package util.PDF;

import java.awt.Color;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

/**
 * Helpers that build iText (com.lowagie) table cells.
 */
public final class PDFUtil {

    private PDFUtil() {
    }

    /**
     * @return a new rectangle carrying only the given border widths and colour
     */
    public static Rectangle getBorder(float left, float right, float bottom, float top, Color color) {
        // Zero size: only the border settings matter, because makeCell copies them onto the cell
        // and leaves position aside.
        Rectangle border = new Rectangle(0f, 0f);
        border.setBorderWidthLeft(left);
        border.setBorderWidthRight(right);
        border.setBorderWidthBottom(bottom);
        border.setBorderWidthTop(top);
        border.setBorderColor(color);
        return border;
    }

    /**
     * Builds a Helvetica text cell.
     *
     * @param text the cell text (null gives an empty cell)
     * @param fontSize font size in points
     * @param horizontalAlignment an {@link com.lowagie.text.Element} ALIGN_ constant
     * @param verticalAlignment an {@link com.lowagie.text.Element} ALIGN_ constant
     * @param border the borders (widths and colour), as made by getBorder; may be null
     * @param background the background colour; may be null
     * @param minimumHeight the minimum cell height
     * @param noWrap true to keep the text on one line
     * @param colspan the number of columns the cell spans
     */
    public static PdfPCell makeCell(String text, int fontSize, int horizontalAlignment, int verticalAlignment,
            Rectangle border, Color background, float minimumHeight, boolean noWrap, int colspan) {
        // Null text becomes "", giving an empty cell that still keeps its minimum height and
        // borders.
        PdfPCell cell = new PdfPCell(new Phrase(text == null ? "" : text, new Font(Font.HELVETICA, fontSize)));
        if (border != null) {
            // cloneNonPositionParameters copies border widths and colour but not position, so the
            // zero size of border does not shrink the cell.
            cell.cloneNonPositionParameters(border);
        }
        // Set after the clone, so this argument overrides any background copied from border; null
        // leaves no background.
        cell.setBackgroundColor(background);
        cell.setHorizontalAlignment(horizontalAlignment);
        cell.setVerticalAlignment(verticalAlignment);
        cell.setMinimumHeight(minimumHeight);
        cell.setNoWrap(noWrap);
        cell.setColspan(colspan);
        return cell;
    }
}
