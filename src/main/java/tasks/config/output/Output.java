/*
 * Holds the DOM document that subclasses write into. setDocument must come first, since
 * addModuleToResult throws InvalidStateException without a document; with one, it appends every
 * module directly under the document element.
 */
package tasks.config.output;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tasks.config.InvalidStateException;

public abstract class Output {

    protected Document document = null;

    protected void addModuleToResult(final Element _module)
        throws InvalidStateException {
        if (document == null) {
            throw new InvalidStateException("N\u00e3o foi indicado o documento "
                    + "XML.");
        }

        document.getDocumentElement().appendChild(_module);
    }

    public Element getXML() {
        return document.getDocumentElement();
    }

    public void setDocument(final Document document) {
        this.document = document;
    }
}
