package tasks.taglibs.transferobjects.datatable;

import java.util.LinkedHashMap;

/**
 * A data table row: its id, its properties and its cells by column id, in the order added.
 */
public class Row extends Column {

    private final LinkedHashMap<String, Column> columns = new LinkedHashMap<String, Column>();
    private String rowId;

    public void addColumn(String colid, Column column) {
        // A repeated colid replaces the earlier cell but keeps its original position.
        columns.put(colid, column);
    }

    public LinkedHashMap<String, Column> getColumns() {
        // Returns the live map, so changes to it change the row.
        return columns;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }
}
