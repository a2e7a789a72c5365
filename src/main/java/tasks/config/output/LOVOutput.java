/*
 * Fills a list-of-values answer. List rows of cod and desc go through the inherited cursor, so
 * they all share one List module. Parameters and DadosPesquisa modules are created on first use
 * and kept in public fields.
 */
package tasks.config.output;

import org.w3c.dom.Element;

import tasks.config.InvalidStateException;

public class LOVOutput extends ConfigOutput {

    public Element parameters = null;

    public Element dataSearch = null;

    public void addListRow(final String _cod, final String _desc)
        throws InvalidStateException {
        createModule("List");
        createRow("L");
        createAttribute("cod", _cod);
        createAttribute("desc", _desc);
    }

    public void addParameterList(final String _name, final String _value)
        throws InvalidStateException {
        if (parameters == null) {
            parameters = createInternalModule("Parameters");
            addModuleToResult(parameters);
        }

        final Element row = addRow(parameters, "L");
        addAttribute(row, "id", _name);
        addAttribute(row, "value", _value);
    }

    public void addSearchDataList(final String _cod, final String _desc)
        throws InvalidStateException {
        addSearchDataList(new String[] {
                "codigo", "descricao"
            }, new String[] {
                _cod, _desc
            });
    }

    public void addSearchDataList(final String[] _idAttr,
        final String[] _valueAttr) throws InvalidStateException {
        // Null or mismatched arrays add nothing and raise nothing: the names codigo and descricao
        // with only one value leave the document unchanged. Otherwise name i gets value i on a
        // single new L row.
        if ((_idAttr == null) || (_valueAttr == null)
                || (_idAttr.length != _valueAttr.length)) {
            return;
        }

        if (dataSearch == null) {
            dataSearch = createInternalModule("DadosPesquisa");
            addModuleToResult(dataSearch);
        }

        final Element row = addRow(dataSearch, "L");

        for (int i = 0; i < _idAttr.length; i++) {
            addAttribute(row, _idAttr[i], _valueAttr[i]);
        }
    }
}
