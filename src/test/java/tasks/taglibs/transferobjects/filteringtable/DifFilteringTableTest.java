/*
 * Checks how DifFilteringTable builds headers, rows and columns, and that it rejects missing ids.
 * Each column goes into the most recently started row. A column added before any row is lost.
 * Starting an existing row id again keeps its position but leaves it with only the columns added
 * after that.
 */
package tasks.taglibs.transferobjects.filteringtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import tasks.taglibs.transferobjects.datatable.Row;

public class DifFilteringTableTest {

    @Test
    public void buildsHeadersAndRowsInOrder() throws Exception {
        DifFilteringTable t = new DifFilteringTable();
        t.addHeader("nome", "text");
        t.addHeader("data", "date");
        // No row has been started yet, so this column ends up in no row.
        t.addColumn("nome", "lost");
        t.startRow("r2", true, false, true, false);
        t.addColumn("nome", "old");
        t.startRow("r1", false, true, false, true);
        t.addColumn("nome", "Ana");
        t.addColumn("data", null);
        // r2 keeps its first place in the row order but drops the "old" column.
        t.startRow("r2", false, false, false, false);
        t.addColumn("data", "2020");
        assertEquals("[nome, data]", t.getHeadersIndexes().toString());
        assertEquals("{colid=data, dataType=date}", t.getHeaderById("data").getProperties().toString());
        assertEquals("[r2, r1]", t.getRowsIndexes().toString());
        Row r1 = t.getRowByIndex("r1");
        // The four flags are stored in order as hasChildren, isSelected, isOpen and isDisabled.
        assertEquals("{rowid=r1, hasChildren=false, isSelected=true, isOpen=false, isDisabled=true}",
                r1.getProperties().toString());
        // A null value leaves the column with no value property.
        assertEquals("[{colid=nome, value=Ana}, {colid=data}]", r1.getColumns().values().stream()
                .map(c -> c.getProperties().toString()).collect(java.util.stream.Collectors.toList()).toString());
        assertEquals("[data]", t.getRowByIndex("r2").getColumns().keySet().toString());
        assertEquals("2020", t.getRowByIndex("r2").getColumns().get("data").getProperties().get("value"));
    }

    @Test
    public void rejectsMissingIds() {
        DifFilteringTable t = new DifFilteringTable();
        // In each entry, the first string is the header id, or "col" or "row" for a column or row;
        // the second is the id or data type passed; the third is the property name the error
        // message must quote.
        String[][] bad = { { "c", null, "dataType" }, { "c", "", "dataType" }, { null, "text", "colid" },
                { "", "text", "colid" }, { "col", null, "colid" }, { "row", null, "rowid" }, { "row", "", "rowid" } };
        for (String[] b : bad) {
            try {
                // The reference comparison holds because both sides are the same string literal,
                // which Java interns.
                if (b[0] == "col") {
                    t.addColumn(b[1], "v");
                } else if (b[0] == "row") {
                    t.startRow(b[1], false, false, false, false);
                } else {
                    t.addHeader(b[0], b[1]);
                }
                // fail throws AssertionError, an Error that the catch below does not catch, so a
                // missing exception fails the test.
                fail(b[2]);
            } catch (Exception e) {
                assertEquals(true, e.getMessage().contains("'" + b[2] + "'"));
            }
        }
    }
}
