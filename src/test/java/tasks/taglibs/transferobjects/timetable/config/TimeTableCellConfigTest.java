/*
 * Checks that toTimeTableCell copies disable, column, row and span sizes into the given cell and
 * returns that cell. The value goes into the cell text only for the row-title column DEF_ROW.
 */
package tasks.taglibs.transferobjects.timetable.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tasks.taglibs.transferobjects.timetable.TimeTableCell;

public class TimeTableCellConfigTest {

    private static String apply(String col) {
        TimeTableCellConfig cfg = new TimeTableCellConfig(true, col, "r3", 2);
        cfg.setNumCols(4);
        cfg.setValue("9h");
        TimeTableCell c = new TimeTableCell(1);
        // The config fills and returns the same cell it was given.
        assertEquals(c, cfg.toTimeTableCell(c));
        return c.getColumn() + c.getRow() + c.getNumRows() + c.getNumCols() + c.isDisable() + c.getCellText();
    }

    @Test
    public void copiesLayoutAndOnlyRowTitleText() {
        assertEquals("DEF_ROWr324true9h", apply("DEF_ROW"));
        // For an ordinary column the cell text stays null.
        assertEquals("segr324truenull", apply("seg"));
    }
}
