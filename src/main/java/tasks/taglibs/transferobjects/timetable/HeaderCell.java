package tasks.taglibs.transferobjects.timetable;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import util.PDF.PDFUtil;

/**
 * Esta classe guarda a informação associada ao cabeçalho de uma coluna da
 * TimeTable.
 * 
 *  
 */
public final class HeaderCell {

	private static final String HEADER_TAG_XML = "header";
	private static final String HEADER_COLSPAN_ATTR = "colspan";
	private static final String HEADER_ID_ATTR = "id";
	private static final String HEADER_LABEL_ATTR = "label";
	
	private int colspan = 1;
	private String id = null;
	private String label = null;

	/**
	 * Gera a célula PDF do HeaderCell.
	 * @return a celula PDF.
	 */
	public PdfPCell generatePDF() {
		
		// Default header border has no left edge, so adjacent header cells do not draw a doubled
		// line.
		Rectangle borders = PDFUtil.getBorder(0f, 1f, 1f, 0f, Color.BLACK);

		String value = "";
		
		// An empty or null label gets a left border as well and is rendered as blank text instead
		// of failing on replaceAll.
		if (getLabel() == null || "".equals(getLabel())) {
			borders = PDFUtil.getBorder(1f, 1f, 1f, 0f, Color.BLACK);
		} else
			value = getLabel().replaceAll("<br>","\\\n");

		// The header spans getColspan() PDF columns; colspan starts at 1, so an unset header
		// occupies a single column.
		return PDFUtil.makeCell(value, 7, 1, 1,
				borders, new Color(0xB1, 0xBD, 0x99), 16f, false,
				getColspan());
		
	}
	
	/**
	 * Gera a informação XML associada ao cabeçalho.
	 * 
	 * @param _dom
	 *            documento destino do XML.
	 * @return node a ser adicionado à árvore DOM.
	 */
	public Node generateXML(Document _dom) {
		Element header = _dom.createElement(HEADER_TAG_XML);
		// colspan is converted to text by concatenation, for example 2 becomes "2".
		header.setAttribute(HEADER_COLSPAN_ATTR, getColspan() + "");
		header.setAttribute(HEADER_ID_ATTR, getId());
		// label is written as-is here, including any "<br>" markers that only generatePDF
		// converts.
		header.setAttribute(HEADER_LABEL_ATTR, getLabel());
		return header;
	}
	
	//acessors
	/**
	 * @return o numero de colunas que o cabeçalho ocupa..
	 */
	public int getColspan() {
		return colspan;
	}

	/**
	 * @return o identificador do cabeçalho.
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return o texto que aparece no cabeçalho.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param colspan
	 *            o colspan a atribuir
	 */
	public void setColspan(int colspan) {
		this.colspan = colspan;
	}

	/**
	 * @param id
	 *            o id a atribuir
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param label
	 *            o label a atribuir
	 */
	public void setLabel(String label) {
		this.label = label;
	}



}
