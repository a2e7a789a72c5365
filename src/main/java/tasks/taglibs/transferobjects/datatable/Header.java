package tasks.taglibs.transferobjects.datatable;

/**
 * The header of a data table column, described by named properties like a cell.
 */
public class Header extends Column {
}
