/*
 * Adds cod/desc rows to a List module through the inherited cursor, so consecutive rows share one
 * List element. The delete, insert and update calls have empty bodies and add nothing.
 */
package tasks.config.output;

import tasks.config.InvalidStateException;

public class TabelaGenericaOutput extends ConfigOutput {

    public void addListRow(final String _cod, final String _desc) throws InvalidStateException {
        createModule("List");
        createRow("L");
        createAttribute("cod", _cod);
        createAttribute("desc", _desc);
    }

    public void addDeleteRow(final String _cod, final String _desc) throws InvalidStateException {
    }

    public void addInsertRow(final String _cod, final String _desc) throws InvalidStateException {
    }

    public void addUpdateRow() throws InvalidStateException {
    }
}
