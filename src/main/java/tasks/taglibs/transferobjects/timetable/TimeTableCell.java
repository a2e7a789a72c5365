package tasks.taglibs.transferobjects.timetable;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import util.PDF.PDFUtil;

/**
 * classe que implementa a TimeTableCellInterface. Esta é a classe que guarda a
 * informação relativa a uma célula da TimeTable.
 * 
 */
public final class TimeTableCell implements TimeTableCellInterface {

	private static final String CELL_XML_TAG = "cell";
	private static final String CELL_XML_CELL_ATTR = "cell";
	private static final String CELL_XML_HEADER_ATTR = "headerId";
	private static final String CELL_XML_DISABLE_ATTR = "disable";
	private static final String CELL_XML_NUM_ROWS_ATTR = "rowsMerge";
	private static final String CELL_XML_NUM_COLS_ATTR = "colsMerge";
	private static final String CELL_XML_ROW_ATTR = "rowId";
	private static final String CELL_XML_TOOLTIP_ATTR = "tooltip";
	private static final String CELL_XML_VALUE_DETAILS_ATTR = "valueDetails";
	private static final String CELL_XML_VALUE_ATTR = "value";
	private static final String CELL_XML_COLOR_ATTR = "color";
	private Properties attributes = null;
	private List<CellDescription> descriptions = null;
	private int cellId;
	private boolean disable = false;
	private String headerId = null;
	private String key = null;
	private int numCols = 1;
	private int numRows = 1;
	private String rowId = null;

	//construtores
	/**
	 * Contrutor vazio.
	 */
	public TimeTableCell() {
	}

	/**
	 * Construtor por defeito.
	 * 
	 * @param id
	 *            identificador da célula.
	 */
	public TimeTableCell(int id) {
		// Only this constructor creates attributes and descriptions; a cell built with the empty
		// constructor has both null, and addAttribute, addNewDetail, generatePDF and generateXML
		// then fail until setAttributes and setDescriptions are called.
		super();
		this.attributes = new Properties();
		this.descriptions = new ArrayList<CellDescription>();
		setCellId(id);

	}

	// metodos
	/**
	 * Adiciona um atributo.
	 * 
	 * @param _name
	 *            nome do atributo.
	 * @param _value
	 *            valor do atributo.
	 */
	public void addAttribute(String _name, String _value) {
		this.attributes.setProperty(_name, _value);
	}

	/**
	 * Adiciona a informação associada a um detalhe.
	 * 
	 * @param _labelId
	 * @param _value
	 */
	public void addNewDetail(String _labelId, String _value) {
		addNewDetail(_labelId, _value, null);
	}

	/**
	 * Adiciona a informação associada a um detalhe.
	 * 
	 * @param _labelId
	 * @param _value
	 * @param _link
	 */
	public void addNewDetail(String _labelId, String _value, String _link) {
		this.descriptions.add(new CellDescription(_labelId, _value, _link));
	}

	/**
	 * Adiciona a informação associada a um detalhe.
	 * 
	 * @param _labelId
	 *            identificador do texto que descreve o detalhe.
	 * @param _link
	 *            detalhe.
	 */
	public void addNewDetailLink(String _labelId, String _link) {
		addNewDetail(_labelId, null, _link);
	}
	
	/**
	 * generates a PDF cell for this text cell
	 * @param ultimo 
	 * @return PdfPCell
	 */
	public PdfPCell generatePDF(boolean ultimo) {
		Color bgColor = Color.WHITE;
		Rectangle borders = PDFUtil.getBorder(0f, 1f, 1f, 0f, Color.BLACK);
		int letterSize = 6;
		
		// "DEF_ROW" marks the row-title column; getColumn() must not be null here or equals
		// throws.
		if (getColumn().equals("DEF_ROW")) {
			//titulo das linhas
			bgColor = new Color(0xB1, 0xBD, 0x99);
			letterSize = 7;
			borders = PDFUtil.getBorder(1f, 1f, 1f, 0f, Color.BLACK);
		} 
		String value = "";
		//verificar o valor na celula
		if (getAttributes().containsKey(CELL_XML_VALUE_DETAILS_ATTR)) {
			// Details text takes precedence over the plain value: when both are set only
			// valueDetails is printed in the PDF.
			String _value = getAttributes().getProperty(CELL_XML_VALUE_DETAILS_ATTR);
			value += _value.replaceAll("<br>","\\\n");
			if ("".equals(_value)) {
				// An explicitly empty value drops the bottom border, so the cell visually joins
				// the one below it in the column.
				borders = PDFUtil.getBorder(0f, 1f, 0f, 0f, Color.BLACK);
			}
		} else if (getAttributes().containsKey(CELL_XML_VALUE_ATTR)) {
			String _value = getAttributes().getProperty(CELL_XML_VALUE_ATTR);
			value += _value.replaceAll("<br>","\\\n");
			if ("".equals(_value)) {
				borders = PDFUtil.getBorder(0f, 1f, 0f, 0f, Color.BLACK);
			}
		}
		
		//verificar se tem uma cor definida
		if (getAttributes().containsKey(CELL_XML_COLOR_ATTR)) {
			String colorStr=getAttributes().getProperty(CELL_XML_COLOR_ATTR);
			// The colour is read as hex without "#", for example "#FF8000" becomes 0xFF8000; a
			// value that is not hex makes parseInt throw NumberFormatException.
			colorStr=colorStr.replaceAll("#","");			
			bgColor = new Color(Integer.parseInt(colorStr,16)); 
		}
		
		// The last row restores the bottom border that empty cells removed, so the table is closed
		// at the bottom.
		if (ultimo) {
			borders.setBorderWidthBottom(1f);
		}
		
		// Only numCols is passed to the PDF cell; numRows is not used in the PDF output.
		return PDFUtil.makeCell(value, letterSize, 4, 0, borders, bgColor, 16f, false, getNumCols());
	}

	/**
	 * generates the info in XML format
	 * @param _dom document tree to make the XML element
	 * @return Text Cell in XML format
	 */
	public Node generateXML(Document _dom) {
		Element cell = _dom.createElement(CELL_XML_TAG);
		// The key enumeration is taken before any attribute is written; keys() comes from
		// Properties, so iteration order is not defined.
		Enumeration<Object> attrNames = this.attributes.keys();

		//cell id		
		cell.setAttribute(CELL_XML_CELL_ATTR, this.getCellId() + "");
		
		//row id
		cell.setAttribute(CELL_XML_ROW_ATTR, this.getRow());

		//column id
		if (!this.getColumn().equals("DEF_ROW"))
			cell.setAttribute(CELL_XML_HEADER_ATTR, this.getColumn());

		//disable or not cell
		if (this.isDisable())
			cell.setAttribute(CELL_XML_DISABLE_ATTR, "true");

		//tool tip
		Object cellToolTip = this.getAttributes().get(CELL_XML_TOOLTIP_ATTR);
		// tooltip and valueDetails are always present in the XML, as "" when unset.
		cell.setAttribute(CELL_XML_TOOLTIP_ATTR, (cellToolTip != null)?this.getAttributes().get(CELL_XML_TOOLTIP_ATTR)+ "" : "");

		//value details
		Object cellDetailedText = this.getAttributes().get(CELL_XML_VALUE_DETAILS_ATTR);
		cell.setAttribute(CELL_XML_VALUE_DETAILS_ATTR, (cellDetailedText != null)?this.getAttributes().get(CELL_XML_VALUE_DETAILS_ATTR)+ "" : "");
		
		//rows merge
		cell.setAttribute(CELL_XML_NUM_ROWS_ATTR, this.getNumRows() + "");
		
		//columns merge
		cell.setAttribute(CELL_XML_NUM_COLS_ATTR, this.getNumCols() + "");

		//other attributes
		while (attrNames.hasMoreElements()) {
			String name = (String) attrNames.nextElement();
			// Every stored attribute is copied too, so value, color, tooltip and valueDetails are
			// written again under their own names, overwriting the earlier settings with the same
			// content.
			cell.setAttribute(name, this.attributes.getProperty(name));
		}

		//descriptions
		for (int i = 0; i < this.descriptions.size(); i++) {
			CellDescription desc = this.descriptions.get(i);
			cell.appendChild(desc.generateXML(_dom));
		}

		return cell;
	}

	//acessors

	/**
	 * @return o attributes
	 */
	public Properties getAttributes() {
		return attributes;
	}

	/**
	 * Devolve o conteudo dos detalhes.
	 * 
	 * @return String com o conteudo dos detalhes contidos na cell
	 */
	public String getCellDetailsText() {
		return this.getAttributes().getProperty(
				CELL_XML_VALUE_DETAILS_ATTR);
	}

	/**
	 * @return o cell ID.
	 */
	private int getCellId() {
		return cellId;
	}

	/**
	 * Devolve o conteudo da célula.
	 * 
	 * @return o texto colocado na célula.
	 */
	public String getCellText() {
		return this.getAttributes().getProperty(CELL_XML_VALUE_ATTR);
	}

	/**
	 * @return a coluna associada à célula.
	 */
	public String getColumn() {
		return this.headerId;
	}

	/**
	 * @return os detalhes associados à célula.
	 */
	public List<CellDescription> getDescriptions() {
		return descriptions;
	}

	/**
	 * @return a key associada à célula.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return numeor de colunas a que a célula ocupa.
	 */
	public int getNumCols() {
		return numCols;
	}

	/**
	 * @return numero de linhas a que a célula ocupa.
	 */
	public int getNumRows() {
		// A row count of 0 is treated as a single row; negative values are returned unchanged.
		return numRows == 0 ? 1 : numRows;
	}

	/**
	 * @return linha associada à célula.
	 */
	public String getRow() {
		return this.rowId;
	}

	/**
	 * @return o tool tip associado à célula.
	 */
	public String getToolTip() {
		return this.getAttributes().getProperty(
				CELL_XML_TOOLTIP_ATTR);
	}

	/**
	 * @return true se a célula estiver desactivada.
	 */
	public boolean isDisable() {
		return disable;
	}

	/**
	 * @param attributes
	 *            o attributes a atribuir
	 */
	public void setAttributes(Properties attributes) {
		this.attributes = attributes;
	}

	/**
	 * Insere detalhes na célula.
	 * 
	 * @param _value
	 *            detalhes a atribuir
	 */
	public void setCellDetailsText(String _value) {
		// Details text, cell text, colour and tooltip all live in the attributes Properties, so
		// setAttributes replaces all of them at once.
		this.addAttribute(CELL_XML_VALUE_DETAILS_ATTR, _value);
	}

	/**
	 * @param _cellId
	 *            identificador da célula.
	 */
	private void setCellId(int _cellId) {
		this.cellId = _cellId;
	}

	/**
	 * Insere o texto da célula.
	 * 
	 * @param _value
	 *            o texto da célula.
	 */
	public void setCellText(String _value) {
		this.addAttribute(CELL_XML_VALUE_ATTR, _value);
	}

	/**
	 * Atribui a cor de fundo da célula.
	 * 
	 * @param _color
	 *            cor de fundo.
	 */
	public void setColor(String _color) {
		this.addAttribute(CELL_XML_COLOR_ATTR, _color);
	}

	/**
	 * Define a coluna correspondente à célula.
	 * 
	 * @param _headerId
	 *            identificador da coluna a que a célula pertence.
	 */
	public void setColumn(String _headerId) {
		this.headerId = _headerId;

	}

	/**
	 * @param descriptions
	 *            os dados associados a cada célula
	 */
	public void setDescriptions(List<CellDescription> descriptions) {
		this.descriptions = descriptions;
	}

	/**
	 * @param _disable
	 *            se a celula é disable
	 */
	public void setDisable(boolean _disable) {
		this.disable = _disable;
	}

	/**
	 * @param key
	 *            a key a associar a cada célula
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Atribui numero de linhas a que a célula ocupa.
	 * 
	 * @param _merge
	 *            numeor de linhas a que a célula ocupa.
	 */
	public void setMergeValue(int _merge) {
		// setMergeValue and setNumRows write the same field; whichever is called last wins.
		this.numRows = _merge;
	}

	/**
	 * Atribui o numero de colunas a que a célula ocupa.
	 * 
	 * @param _numCols
	 *            numeor de colunas a que a célula ocupa.
	 */
	public void setNumColumns(int _numCols) {
		this.numCols = _numCols;
	}

	/**
	 * @param _numRows
	 *            o numRows a associar à celula.
	 */
	public void setNumRows(int _numRows) {
		this.numRows = _numRows;
	}

	/**
	 * Atribui a linha associada à célula.
	 * 
	 * @param _rowId
	 *            linha associada à célula.
	 */
	public void setRow(String _rowId) {
		this.rowId = _rowId;
	}

	/**
	 * Atribui o tool tip associado à célula
	 * 
	 * @param _tooltip
	 *            tool tip associado à célula.
	 */
	public void setToolTip(String _tooltip) {
		this.addAttribute(CELL_XML_TOOLTIP_ATTR, _tooltip);
	}

}
