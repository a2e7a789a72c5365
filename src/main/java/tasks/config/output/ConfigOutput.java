/*
 * Builds module and row elements on the inherited document through a cursor made of the current
 * module and the current row. Calls must go module, then row, then attributes, and each step
 * throws InvalidStateException when its predecessor is missing. The protected addRow and
 * addAttribute helpers work on any element handed to them and leave the cursor untouched, which
 * lets subclasses keep separate modules alongside the cursor's.
 */
package tasks.config.output;

import org.w3c.dom.Element;

import tasks.config.InvalidStateException;

public abstract class ConfigOutput extends Output {

    private Element module = null;

    private Element row = null;

    protected void addAttribute(final Element _elem, final String _nameAttr,
            final String _valueAttr) {
        _elem.setAttribute(_nameAttr, _valueAttr);
    }

    protected Element addRow(final Element _elem, final String _name) {
        final Element rowAux = document.createElement(_name);
        _elem.appendChild(rowAux);
        return rowAux;
    }

    public void createAttribute(final String _name, final String _value)
        throws InvalidStateException {
        if (row == null) {
            throw new InvalidStateException("Must create a row previously to "
                    + "associate the atribute.");
        }

        row.setAttribute(_name, _value);
    }

    protected Element createInternalModule(final String _name)
        throws InvalidStateException {
        if (document == null) {
            throw new InvalidStateException("XML Document is null!");
        }

        return document.createElement(_name);
    }

    public void createModule(final String _name) throws InvalidStateException {
        if (document == null) {
            throw new InvalidStateException("XML Document is null!");
        }

        // A module with the same name as the current one is reused: List, List adds one List
        // element, but List, Other, List adds two. Any switch clears the row.
        if ((module == null) || !module.getNodeName().equals(_name)) {
            row = null;
            module = document.createElement(_name);
            addModuleToResult(module);
        }
    }

    public void createRow(final String _name) throws InvalidStateException {
        if (module == null) {
            throw new InvalidStateException("Cannot create row. Reason : "
                    + "A module must be created previously.");
        }

        row = document.createElement(_name);
        module.appendChild(row);
    }
}
