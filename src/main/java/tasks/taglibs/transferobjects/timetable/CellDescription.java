package tasks.taglibs.transferobjects.timetable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A célula do Timetable suporta uma lista de detalhes associados. Esta classe
 * serve de suporte a esses detalhes.
 * 
 */

final class CellDescription {

	/**
	 * Element name written by generateXML; each description becomes one child element of this name
	 * under its cell.
	 */
	public static final String DESCRIPTION_XML_TAG = "Description";

	public static final String DESCRIPTION_XML_LABEL_ATTR = "labelId";
	public static final String DESCRIPTION_XML_VALUE_ATTR = "value";
	public static final String DESCRIPTION_XML_LINK_ATTR = "link";
	
	private String labelId = null;
	private String link = null;
	private String value = null;

	/**
	 * Construtor da classe.
	 * 
	 * @param labelId
	 *            identificador da descrição.
	 * @param value
	 *            valor da descrição.
	 * @param link
	 *            link associado à descrição.
	 */
	public CellDescription(String labelId, String value, String link) {
		this.labelId = labelId;
		this.value = value;
		this.link = link;
	}

	// métodos
	/**
	 * Gera a informação XML associada à descrição.
	 * 
	 * @param _dom
	 *            documento destino do XML.
	 * @return node criado.
	 */
	public Node generateXML(Document _dom) {
		// The element is created in the caller's document but not appended; the caller must attach
		// the returned node.
		Element descElem = _dom.createElement(DESCRIPTION_XML_TAG);

		// All three attributes are always written; labelId, link and value may be null here, for
		// example link after addNewDetail without a link, and setAttribute receives that null
		// unchanged.
		descElem.setAttribute(DESCRIPTION_XML_LABEL_ATTR, getLabelId());
		descElem.setAttribute(DESCRIPTION_XML_LINK_ATTR, getLink());
		descElem.setAttribute(DESCRIPTION_XML_VALUE_ATTR, getValue());

		return descElem;
	}

	//acessors
	/**
	 * @return o labelId
	 */
	public String getLabelId() {
		return labelId;
	}

	/**
	 * @return o link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @return o value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param labelId
	 *            o labelId a atribuir
	 */
	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	/**
	 * @param link
	 *            o link a atribuir
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @param value
	 *            o value a atribuir
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
