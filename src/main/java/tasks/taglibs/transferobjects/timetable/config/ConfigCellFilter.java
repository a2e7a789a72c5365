package tasks.taglibs.transferobjects.timetable.config;

/**
 * Implementations decide whether a row matches a definition expression.
 */
public interface ConfigCellFilter {
	
	/*
	* Se o row fizer matcher com a definição retorna true
	*/
	public boolean accept(String definition,String row);

}
