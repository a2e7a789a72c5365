package tasks.taglibs.transferobjects.timetable.config;

import java.util.Hashtable;
import java.util.List;

import tasks.taglibs.transferobjects.timetable.HeaderCell;

/**
 * Row definition cells are config cells whose column is DEF_ROW; their row selects the timetable
 * row they describe.
 */
public interface TimeTableConfigInterface {
	
	/* Retorna uma célula de configuração na definição
	* de linha=DEF_ROW -> coluna = col
	*/
	public TimeTableCellConfig getConfigCell(String row,String col);
	
	
	/*
	* Retorna uma lista de todas as celulas de configuração
	*/
	public List<TimeTableCellConfig> getConfigCells();
	
	
	/*
	*	Retorna as células de configuração que satisfazem a definição
	*		
	* Cada elemento da expressão deve estar separado por espaço
	*
	* row51 - linha 51
	* col3 -coluna 3
	* row#12 - linha 12
	* col#4 - coluna 4
	* col#test - coluna test
	*	
	* #numCell
	* 	Coluna: numCell = indice da célula (base 0)
	* 	Linha: Indice da célula (base 0) dentro das celulas naquela linha
	*
	* ligantes: OU "OR" || AND && OR&& ANDAND
	*
	*	Exemplos:
	*	row##2 || row##3
	*	col##3
	*/
	public List<TimeTableCellConfig> getConfigCells(String definition,String row,String col,String numCell) ;
	
	/*
	* Retorna um HashTable com chave = paramName e valor = Cell
	*/
	public Hashtable<String,HeaderCell> getHeaderDefinitionCells();
	
	/* Retorna uma celula de configuração que tem como col=DEF_ROW e row=row
	*/
	public TimeTableCellConfig getRowDefinitionCell(String row);

	
	/*
	* Retorna uma lista com células definidas nas linhas
	* 		row = row e COL = DEFINITION_CELL_ROW
	* 		row = ALL todas (row)
	*/	
	public List<TimeTableCellConfig> getRowDefinitionCells(String row,String value) ;
	
	/*
	*Se showOnlyRows for true então devem ser exibidas apenas as linhas da lista de 
	* defs. Se false deve ser retornado uma lista sem as célulaas de definição para
	* cada linhas definadas na mesma
	*/
	public List<TimeTableCellConfig> getRowDefinitionCells(String defs,boolean showOnlyRows);

}
