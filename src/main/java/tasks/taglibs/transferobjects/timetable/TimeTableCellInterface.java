package tasks.taglibs.transferobjects.timetable;

/**
 * interface usada para a criação da estrutura na Timetable. Atribui a uma célula
 * do timetable o seu conteúdo.
 * 
 *   
 */
public interface TimeTableCellInterface {

	// methods
	/**
	 * Adiciona atributos à célula, tratando cada atributo como par chave-valor
	 * associado à célula.
	 * 
	 * @param _name
	 *            nome do atributo.
	 * @param _value
	 *            valor do atributo.
	 */
	void addAttribute(String _name, String _value);

	/**
	 * Insere dados e recursos associados à célula. Um detalhe suporta associar
	 * a descrição e um link.
	 * 
	 * @param _labelId
	 *            identificador da descrição.
	 * @param _value
	 *            valor associado ao detalhe.
	 */
	void addNewDetail(String _labelId, String _value);

	/**
	 * Insere detalhes associados à célula, com um link para um recurso externo.
	 * 
	 * @param _labelId
	 *            identificador do texto a ser escrito.
	 * @param _value
	 *            valor a associar ao detalhe.
	 * @param _link
	 *            link associado à descrição do detalhe.
	 */
	void addNewDetail(String _labelId, String _value, String _link);

	/**
	 * acrescenta tanto um detalhe como um link para um recurso associado à
	 * célula.
	 * 
	 * @param _labelId
	 *            identificador da descrição.
	 * @param _link
	 *            link a associar ao detalhe.
	 */
	void addNewDetailLink(String _labelId, String _link);

	/**
	 * Devolve o conteudo dos detalhes.
	 * 
	 * @return String com o conteudo dos detalhes contidos na cell
	 */
	String getCellDetailsText();

	/**
	 * Devolve o conteudo da célula.
	 * 
	 * @return o texto colocado na célula.
	 */
	String getCellText();

	/**
	 * Devolve o conteudo da Tool tip.
	 * 
	 * @return o conteudo da tool tip.
	 */
	String getToolTip();

	/**
	 * Atribui o texto alternativo a mostrar na celula.
	 * 
	 * @param _value
	 *            texto a mostrar
	 */
	void setCellDetailsText(String _value);

	/**
	 * Insere texto na célula.
	 * 
	 * @param _value
	 *            texto a colocar na célula
	 */
	void setCellText(String _value);

	/**
	 * Atribui uma cor de fundo á celula.
	 * 
	 * @param _color
	 *            cor de fundo (formato: RRGGBB)
	 */
	void setColor(String _color);

	/**
	 * Atribui a coluna em que a célula se encontra.
	 * 
	 * @param _headerId
	 *            identificador da coluna.
	 */
	void setColumn(String _headerId);

	/**
	 * Atribui como célula mergeada verticalmente.
	 * 
	 * @param _merge
	 *            numero de linhas que a celula preenche.
	 */
	void setMergeValue(int _merge);

	/**
	 * Atribui a linha da célula.
	 * 
	 * @param _rowId
	 *            identificador da linha.
	 */
	void setRow(String _rowId);

	/**
	 * Associa um tool tip á célula.
	 * 
	 * @param _tooltip
	 *            tool tip da celula.
	 */
	void setToolTip(String _tooltip);

}
