/*
 * Holds the layout of one timetable cell (column, row, spans, disabled flag, text value) and
 * copies it onto a TimeTableCell via toTimeTableCell. Cells whose column is DEF_ROW are
 * row-definition cells, and only their value becomes cell text.
 */
package tasks.taglibs.transferobjects.timetable.config;

import tasks.taglibs.transferobjects.timetable.TimeTableCell;
import tasks.taglibs.transferobjects.timetable.TimeTableCellInterface;

/*
* Célula de configuração
*/
public class TimeTableCellConfig {
	
	/*
	* Com col = DEF_ROW define a célula de definição da
	* linha.
	*/
	public static final String DEFINITION_CELL_ROW = "DEF_ROW";
	
	private String col=null;
	private boolean disable=false;
	/**
	 * Spans default to 1, and the constructor sets only numRows, so numCols stays 1 unless
	 * setNumCols is called.
	 */
	private int numCols=1;
	private int numRows=1;
	private String row = null;
	private String value=null;	
	
	public TimeTableCellConfig(boolean disable,String col,String row,int numRows) {
		this.disable = disable;
		this.col = col;
		this.row = row;
		this.numRows = numRows;
	}
	
	public String getCol() {
		return col;
	}
	
	public int getNumCols() {
		return numCols;
	}
	
	public int getNumRows() {
		return numRows;
	}
	
	public String getRow() {
		return row;
	}
	
	public String getValue() {
		return value;
	}
	
	public boolean isDisable() {
		return disable;
	}
	
	public void setCol(String col) {
		this.col = col;
	}
	public void setDisable(boolean disable) {
		this.disable = disable;
	}
	public void setNumCols(int numCols) {
		this.numCols = numCols;
	}
	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
	public void setRow(String row) {
		this.row = row;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Casts the argument, so any other TimeTableCellInterface implementation throws
	 * ClassCastException; the given cell is modified in place and returned.
	 */
	public TimeTableCell toTimeTableCell(TimeTableCellInterface _cell) {
		TimeTableCell cell=((TimeTableCell)_cell);
		cell.setColumn(this.getCol());
		cell.setNumColumns(this.getNumCols());
		cell.setNumRows(this.getNumRows());
		cell.setRow(this.getRow());
		cell.setDisable(isDisable());
		// col must be non-null here; non-definition cells keep whatever text they already had.
		if (this.getCol().equals(DEFINITION_CELL_ROW)) {
			cell.setCellText(this.getValue());					
		}		
		return cell;
	}
		
}
