package tasks.taglibs.transferobjects.timetable.config;

/**
 * Implementations return 0 when a cell matches the definition; other values order non-matching
 * cells by priority.
 */
public interface ConfigCellCompare {
		
	/*
	* Se encontrar alguma celula de acordo com os critérios da DEFINITION (row/col/#cell)
	* retorna 0. Senão retorna >0 ou <0 de acordo com a prioridade
	*/
	public int compare(String definition,String row,String col,String strNumCell);
	
}
