/*
 * Wraps a DIFContext for a task and forwards request, trace, user and stage lookups to it. It also
 * owns a new DOM document whose root element, Output, the business object fills in.
 */
package tasks;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import model.ejb.session.StageDataSessionLocal;

import org.w3c.dom.Document;

/**
 * Task view of a DIFContext, with the XML document (root Output) the business object writes to.
 */
public class TaskContext extends BaseTaskContext<DIFRequest> {

    private final Document xmlDocument;

    public TaskContext(DIFContext context) {
        setDIFContext(context);
        // The checked parser-configuration error is rethrown unchecked, so the constructor
        // declares no exception.
        try {
            xmlDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        // The root is added here, so the document already has its Output element before any task
        // writes to it.
        xmlDocument.appendChild(xmlDocument.createElement("Output"));
    }

    public DIFRequest getDIFRequest() {
        return getDIFContext().getDIFRequest();
    }

    @Override
    public DIFTrace getDIFTrace() {
        return getDIFContext().getDIFTrace();
    }

    @Override
    public DIFUserInterface getDIFUser() {
        return getDIFContext().getDIFUser();
    }

    public HttpServletRequest getHTTPRequest() {
        return getDIFRequest().getHTTPRequest();
    }

    public StageDataSessionLocal getStage() {
        // The cast relies on the context set in the constructor being a DIFContext.
        return ((DIFContext) getDIFContext()).getStage();
    }

    public Document getXMLDocument() {
        return xmlDocument;
    }
}
