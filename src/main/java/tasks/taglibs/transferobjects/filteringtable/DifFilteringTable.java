/*
 * Builds an in-memory table of headers and rows. Headers and rows are each stored in a map keyed
 * by id, plus a list that keeps their order. Rows are built with state: startRow sets the current
 * row, and later addColumn calls attach columns to it, so startRow must come first. The attribute
 * constants serve as property keys on the header, row and column objects.
 */
package tasks.taglibs.transferobjects.filteringtable;

import java.util.ArrayList;
import java.util.HashMap;

import tasks.taglibs.transferobjects.datatable.Column;
import tasks.taglibs.transferobjects.datatable.Header;
import tasks.taglibs.transferobjects.datatable.Row;

public class DifFilteringTable {

  public static final String CHILD_ELEMENT = "child";

  public static final String CHILDRENS_ELEMENT = "Childrens";

  public static final String COLID_ATTRIBUTE = "colid";

  public static final String COLUMN_ELEMENT = "column";

  public static final String DATATYPE_ATTRIBUTE = "dataType";

  public static final String HASCHILDREN_ATTRIBUTE = "hasChildren";

  public static final String HEADER_ELEMENT = "header";

  public static final String ID_ATTRIBUTE = "id";

  public static final String ISDISABLED_ATTRIBUTE = "isDisabled";

  public static final String ISOPEN_ATTRIBUTE = "isOpen";

  public static final String ISSELECTED_ATTRIBUTE = "isSelected";

  public static final String ROW_ELEMENT = "row";

  public static final String ROWID_ATTRIBUTE = "rowid";

  public static final String VALUE_ATTRIBUTE = "value";

  /**
   * Lists data type names. addHeader takes dataType as a free string and does not check it against
   * this enum.
   */
  public enum DATATYPE {
    date,
    html, number, text
  }

  private HashMap<String, Header> headersContent = new HashMap();
  private ArrayList<String> headersIndex = new ArrayList();
  private HashMap<String, Row> rowsContent = new HashMap();
  private ArrayList<String> rowsIndex = new ArrayList();

  private String currentRowid;

  public DifFilteringTable() {
  }

  /**
   * Adds the column.
   *
   * @param  colid                       the colid
   * @param  value                       the value
   *
   * @throws  Exception  the exception
   */
  public void addColumn(String colid, String value) throws Exception {
    if ((colid == null) || "".equals(colid)) {
      throw new Exception("Parameter 'colid' must have a value");
    }

    Column column = new Column();
    column.addProperty(COLID_ATTRIBUTE, colid);
    if (value != null) {
      column.addProperty(VALUE_ATTRIBUTE, value);
    }

    // Before any startRow, currentRowid is null and no stored row matches, because startRow
    // rejects null ids. In that case the column is silently dropped.
    if (rowsContent.containsKey(currentRowid)) {
      Row row = rowsContent.get(currentRowid);
      row.addColumn(colid, column);
      rowsContent.put(currentRowid, row);
    }
  }

  /**
   * Checks that both arguments are non-empty before delegating, since addHeaderCol performs no
   * checks of its own.
   */
  public void addHeader(String colid, String dataType) throws Exception {
    if ((colid == null) || "".equals(colid)) {
      throw new Exception("Parameter 'colid' must have a value");
    }

    if ((dataType == null) || "".equals(dataType)) {
      throw new Exception("Parameter 'dataType' must have a value");
    }

    addHeaderCol(colid, dataType);
  }

  /**
   * A repeated colid replaces the stored header but is appended to headersIndex again, so the
   * index then lists that colid twice.
   */
  public void addHeaderCol(String colid, String dataType) {
    Header header = new Header();
    header.addProperty(COLID_ATTRIBUTE, colid);
    header.addProperty(DATATYPE_ATTRIBUTE, dataType);
    headersIndex.add(colid);
    headersContent.put(colid, header);
  }

  public Header getHeaderById(String id) {
    return headersContent.get(id);
  }

  /**
   * Returns the internal list itself, so changes made by a caller alter the table's header order.
   */
  public ArrayList<String> getHeadersIndexes() {
    return headersIndex;
  }

  public Row getRowByIndex(String rowIndex) {
    return rowsContent.get(rowIndex);
  }

  public ArrayList<String> getRowsIndexes() {
    return rowsIndex;
  }

  /**
   * Start row.
   *
   * @param   rowid        the rowid
   * @param   hasChildren  the has children
   * @param   isSelected   the is selected
   * @param   isOpen       the is open
   * @param   isDisabled   the is disabled
   *
   * @throws  Exception  the exception
   */
  public void startRow(String rowid, boolean hasChildren, boolean isSelected, boolean isOpen, boolean isDisabled)
      throws Exception {
    if ((rowid == null) || "".equals(rowid)) {
      throw new Exception("Parameter 'rowid' must represent a column id header");
    }

    // Set before the row is stored, so that every later addColumn call targets this row until the
    // next startRow.
    currentRowid = rowid;

    Row row = new Row();
    row.setRowId(rowid);
    row.addProperty(ROWID_ATTRIBUTE, rowid);
    // Flags are stored as the strings "true" or "false".
    row.addProperty(HASCHILDREN_ATTRIBUTE, Boolean.toString(hasChildren));
    row.addProperty(ISSELECTED_ATTRIBUTE, Boolean.toString(isSelected));
    row.addProperty(ISOPEN_ATTRIBUTE, Boolean.toString(isOpen));
    row.addProperty(ISDISABLED_ATTRIBUTE, Boolean.toString(isDisabled));

    // A repeated rowid keeps its first position in rowsIndex. The new empty Row still replaces the
    // old one in the map, discarding any columns it held.
    if (!rowsContent.containsKey(row.getRowId())) {
      rowsIndex.add(row.getRowId());
    }

    rowsContent.put(row.getRowId(), row);
  }
}
