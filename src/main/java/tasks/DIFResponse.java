package tasks;

import controller.exceptions.DIFException;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import util.xml.XMLUtil;

/**
 * Builds the XML document that records each pipeline step of one DIF execution; debug mode keeps a
 * full template, execution mode only the business logic and end nodes.
 */
public final class DIFResponse
    implements DIFResponseInterface {

  /**
   * Constant to represent AUTHENTICATE step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int AUTHENTICATE = 1;

  /**
   * Constant to represent AUTHORIZE step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int AUTHORIZE = 2;

  /**
   * Constant to represent EXECUTE_BUSINESS_LOGIC step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int EXECUTE_BUSINESS_LOGIC = 4;

  /**
   * Constant to represent EXECUTION_BEGIN step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int EXECUTION_BEGIN = 0;

  /**
   * Constant to represent EXECUTION_END step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int EXECUTION_END = 7;

  /**
   * Constant to represent LOG_BEGIN step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int LOG_BEGIN = 3;

  /**
   * Constant to represent LOG_END step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int LOG_END = 6;

  /**
   * Constant to represent MESSAGES step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int MESSAGE = 5;

  /**
   * Constant to represent the PUBLISH_RESULT step. For use with the method
   * xmlDomAddResponse (int pipelineStep).
   */
  public static final int PUBLISH_RESULTS = 8;

  /**
   * Constant to represent the status ERROR of the step.
   */
  public static final String STATUS_ERROR = "ERROR";

  /**
   * Constant to represent the final status OK of the step.
   */
  public static final String STATUS_OK = "OK";

  /**
   * Constant to represent the status WARNING of the step.
   */
  public static final String STATUS_WARNING = "WARNING";

  // Structure of the XML for DEBUG_MODE
  private static final String XML_DOM_DEBUG_MODE =
      "<?xml version = '1.0' encoding = 'ISO-8859-1'?>"
      + "<Digitalis xmlns:Digitalis=\"DIF\" DetailLevel=\"HIGH\" XmlOutline=\"HORIZONTAL\">"
      + "<Request><Params><Session/><Application/><Media/><Service/><Stage/><User/><Language/>"
      + "<SrvParams/></Params></Request><Response><BeginExecution><Status/></BeginExecution>"
      + "<Authenticate><Status/></Authenticate>"
      + "<Authorise><Status/></Authorise><Log><LogID/><Status/></Log><GetMessages>"
      + "<MessageList/><Status/></GetMessages><ExecBusinessLogic>"
      + "<Status/></ExecBusinessLogic><EndExecution><Status/></EndExecution><PublishResults>"
      + "<View/><Status/></PublishResults></Response></Digitalis>";

  // Structure of the XML for EXECUTION_MODE
  private static final String XML_DOM_EXECUTION_MODE =
      "<?xml version = '1.0' encoding = 'ISO-8859-1'?>"
      + "<Digitalis xmlns:Digitalis=\"DIF\" DetailLevel=\"HIGH\" XmlOutline=\"HORIZONTAL\">"
      + "<Response><ExecBusinessLogic><Status/></ExecBusinessLogic><EndExecution><Status/></EndExecution>"
      + "</Response></Digitalis>";

  /**
   * Method responsible for adding new nodes, as children of the node indicated
   * in the argument xql.
   *
   * @param startNode Node from which all indications of the XPATH expression will be based
   * @param name Name to give to the new node to be created as a child of the node indicated by xql
   * @param xql XPATH expression to locate the node which will receive a new child
   *
   * @return the new node created
   *
   * @throws Exception when an error occurs during the addition of a child node
   */
  private static final Node appendNode(Node startNode, String name, String xql)
      throws Exception {

    // find the node where the new one will be appended
    Node targetNode = XPathAPI.selectSingleNode(startNode, xql);

    // New elements must be created by the owner document of startNode, or appendChild would reject
    // a node from another document.
    Document doc = startNode.getOwnerDocument();

    // new node to be created
    Element newElement = doc.createElement (name);

    // If the XPath matches nothing, targetNode is null and this throws, which callers turn into a
    // DIFException.
    targetNode.appendChild(newElement);

    return newElement;
  }

  /**
   * Method responsible for adding new nodes, as children of the node indicated
   * in the argument xql.
   *
   * @param startNode Node from which all indications of the XPATH expression will be based
   * @param name Name to give to the new node to be created as a child of the node indicated by xql
   * @param xql XPATH expression to locate the node which will receive a new child
   * @param id ID to attribute to the new node created
   *
   * @return returns the new node created
   *
   * @throws Exception when an error occurs during the addition of a child node
   */
  public static Node appendNode(Node startNode, String name, String xql, int id)
      throws Exception {

    // find the node where the new one will be appended
    Node targetNode = XPathAPI.selectSingleNode(startNode, xql);

    // Same as the private overload, but the id attribute is set after the element is attached.
    Document doc = startNode.getOwnerDocument();

    // new node to be created
    Element newElement = doc.createElement (name);

    targetNode.appendChild(newElement);

    // The id is stored as its decimal text, for example 5 becomes "5".
    newElement.setAttribute("id", Integer.toString(id));

    return newElement;
  }

  /**
   * Method responsible for setting the value of the child node determined by
   * the parameter xql
   *
   * @param startNode node where the search for the XPath will be executed
   * @param value value to be added to the node
   * @param xql XPath to select the node
   *
   * @return the node which had its value set
   *
   * @throws Exception when the setting process has gone wrong
   */
  private static final Node setValue(Node startNode, String value, String xql)
      throws Exception {
    // Only the first node matching xql is changed; later matches keep their values.
    Node targetNode = XPathAPI.selectSingleNode(startNode, xql);

    // The list is live, so removing children shrinks it while the loop runs.
    NodeList children = targetNode.getChildNodes();

    int index = 0;
    // The length is read once before removal; with two or more children the live list shifts and
    // item(index) can return null past the middle.
    int length = children.getLength();

    // remove the value from a text node, if it already exists
    for (index = 0; index < length; index++) {
      targetNode.removeChild(children.item(index));
    }

    // add the new value to the node
    Document doc = startNode.getOwnerDocument();

    // A null value yields a text node with no data rather than an exception in common DOM
    // implementations.
    targetNode.appendChild(doc.createTextNode(value));

    return targetNode;
  }

  // Object which will encapsulate the XML tree structured in memory, which will
  // be contain all the information obtained throughout the DIF pipeline
  private Document xmlDom;

  // Boolean flag which controls whether the DIF should be executed in DEBUG_MODE
  // or in EXECUTION_MODE (optimised for fast execution)
  private boolean debugMode = false;

  /**
   * Default public constructor which receives the mode (DEBUG_MODE or
   * EXECUTION_MODE).
   *
   * @param context context information of DIF execution
   * @param debugMode flag controlling the execution mode
   *
   * @throws DIFException an error occurrs during the creation of this
   * object (xmlDomInit, xmlDomAddRequest)
   */
  public DIFResponse(DIFContext context, Boolean debugMode)
      throws DIFException {

    // The mode must be set before xmlDomInit, since it picks the template; a null Boolean throws
    // on unboxing here.
    setDebugMode(debugMode);

    // The DOM must exist before the request values are written into it.
    xmlDomInit();

    if (this.isDebugMode()) {
      // Only the debug template has the Request node, so request data is written only in debug
      // mode.
      xmlDomAddRequest(context);
    }
  }

  /**
   * Method which adds a value (as a plain text element) to specified position in
   * the XML DOM.
   *
   * @param value Value to be added
   * @param node Node where the value will be added (by means of a XPath
   * expression)
   */
  private final void addNodeValue(String value, String node) {
    // Any failure, such as an XPath with no match, is swallowed, so a missing node leaves the DOM
    // unchanged with no error.
    try {

      Element root = this.xmlDom.getDocumentElement();

      setValue(root, value, node);
    }
    catch (Exception e) {

    }

  }

  public Document getXmlDom() {
    return xmlDom;
  }

  /**
   * Method which returns if the DIF should be executed in DEBUG_MODE or in
   * EXECUTION_MODE.
   *
   * @return true - IS DEBUG_MODE<br>
   *         false - IS EXECUTION_MODE
   */
  private boolean isDebugMode() {
    return debugMode;
  }

  /**
   * Method responsible for setting the execution mode of DIF.
   *
   * @param debugMode true - DEBUG_MODE<br>
   *        false - EXECUTION_MODE
   */
  private void setDebugMode(boolean debugMode) {
    this.debugMode = debugMode;
  }

  public void setXmlDom(Document xmlDom) {
    this.xmlDom = xmlDom;
  }

  /* (non-Javadoc)
   * @see tasks.DIFResponseInterface#xmlDomAddBO(org.w3c.dom.Document)
   */
  public void xmlDomAddBO(Document boDom)
     throws DIFException {
    // The business logic output is attached in both modes, since both templates contain
    // ExecBusinessLogic.
    try {
      /* get the root of the xmlDom */
      Element responseRoot = this.xmlDom.getDocumentElement();

      /* get the root of the BO document */
      Element boRoot = boDom.getDocumentElement();

      /* find the node where the new one will be appended */
      Node targetNode =
          XPathAPI.selectSingleNode(responseRoot, "/Digitalis/Response/ExecBusinessLogic");

      /* get node to be added */
      Node sourceNode = XPathAPI.selectSingleNode(boRoot, "/Output");

      // The output node comes from another document, so it is deep-copied into this DOM before
      // appending; boDom itself is not changed.
      Node node2move = xmlDom.importNode(sourceNode, true);

      /* append node with xml information generated by the BO */
      targetNode.appendChild(node2move);
    }
    catch (Exception e) {
      // A boDom without an /Output root makes sourceNode null and ends here.
      throw new DIFException("Error adding the output element to the result XML.", e, 0);
    }

  }

  /**
   * Method which adds the request parameters to the XML DOM.
   *
   * @param context context information of DIF execution
   *
   * @throws DIFException when an error occurs while adding the request information
   */
  protected void xmlDomAddRequest(DIFContext context)
     throws DIFException {

    // Called only in debug mode, since only that template has /Digitalis/Request.
    DIFRequest request = context.getDIFRequest();

    try {
      // Concatenating with "" turns a null value into the text "null" instead of failing.
      addNodeValue(request.getApplication() + "", "/Digitalis/Request/Params/Application");
      addNodeValue(request.getMedia() + "", "/Digitalis/Request/Params/Media");
      addNodeValue(request.getService() + "", "/Digitalis/Request/Params/Service");
      addNodeValue(request.getStage() + "", "/Digitalis/Request/Params/Stage");
      addNodeValue(request.getUserName(), "/Digitalis/Request/Params/User");
      addNodeValue(request.getLanguage(), "/Digitalis/Request/Params/Language");

      /* node to ask for root element */
      Element root = this.xmlDom.getDocumentElement();
      // Each attribute becomes a child of SrvParams named after the attribute, so a name that is
      // not a valid XML element name makes createElement throw.
      Iterator<String> names = request.getAttributeNames();
      while (names.hasNext()) {
        String name = names.next();
        String value = request.getStringAttribute(name);
        appendNode(root, name, "/Digitalis/Request/Params/SrvParams");
        // The XPath selects the first element with this name, so a repeated name overwrites the
        // first value and leaves the later element empty.
        addNodeValue(value, "/Digitalis/Request/Params/SrvParams/" + name);
      }
    }
    catch (Exception e) {
      throw new DIFException("Error preparing XML with the attributes listing.", e, 0);
    }
  }

  /* (non-Javadoc)
   * @see tasks.DIFResponseInterface#xmlDomAddResponse(int, java.lang.String, java.lang.String, java.lang.String, tasks.DIFContext)
   */
  public void xmlDomAddResponse(int pipelineStep, String status, String errorCode,
      String errorDescription, DIFContext context)
     throws DIFException {

    // In execution mode nothing is recorded for any step; the call does nothing.
    try {
      /* step tag unique node name*/
      String node = null;

      // Step constants map to fixed node names in the debug template; unknown values fall to
      // default and leave node null.
      if (this.isDebugMode()) {

        switch (pipelineStep) {

          case(EXECUTION_BEGIN): {
            node = "BeginExecution";
            break;
          }

          case(LOG_BEGIN):
          case(LOG_END): {
            node = "Log";
            break;
          }

          case(AUTHENTICATE): {
            node = "Authenticate";
            break;
          }

          case(AUTHORIZE): {
            node = "Authorise";
            break;
          }

          case(EXECUTE_BUSINESS_LOGIC): {
            node = "ExecBusinessLogic";
            break;
          }

          case(EXECUTION_END): {
            node = "EndExecution";
            break;
          }

          case(PUBLISH_RESULTS): {
            node = "PublishResults";
            // The view comes from the current stage data, so the stage must be set on the context
            // before this step.
            String view = context.getStage().getStageData().getView();
            this.addNodeValue(view, "/Digitalis/Response/PublishResults/View");
            break;
          }

          case(MESSAGE): {
            node = "GetMessages";
            HashMap<String, String> mensagens = new HashMap();
            // If the messages cannot be read, the step is still recorded with an empty message
            // list.
            try {
              // A null map from getStageMessages would make keySet throw below.
              mensagens = context.getStageMessages();
            }
            catch (Exception e) {
              e.printStackTrace();
            }
            Element ele;
            Node targetNode = XMLUtil.getNode(this.xmlDom, "/Digitalis/Response/GetMessages/MessageList");
            Iterator keys = mensagens.keySet().iterator();
            while (keys.hasNext()) {
              String key = (String) keys.next();
              ele = this.xmlDom.createElement("Message");
              ele.setAttribute("id", key);
              ele.setAttribute("text", mensagens.get(key));
              targetNode.appendChild(ele);
            }
            break;
          }
          default:
            break;
        }// switch
        // With node null the XPath becomes "/Digitalis/Response/null/Status", matches nothing, and
        // the status is silently dropped.
        this.addNodeValue(status, "/Digitalis/Response/" + node + "/Status");
        // An Error block is added only when errorCode is non-null; repeated calls for the same
        // step append further Error nodes but always fill the first one.
        if (errorCode != null) {
          Element root = this.xmlDom.getDocumentElement();
          appendNode(root, "Error", "/Digitalis/Response/" + node);
          appendNode(root, "Code", "/Digitalis/Response/" + node + "/Error");
          appendNode(root, "Description", "/Digitalis/Response/" + node + "/Error");
          this.addNodeValue(errorCode, "/Digitalis/Response/" + node + "/Error/Code");
          this.addNodeValue(errorDescription, "/Digitalis/Response/"
                            + node + "/Error/Description");
        }
      }
    }
    catch (Exception e) {
      throw new DIFException("Error adding information of the step "
                             + pipelineStep + " to the XML response document.", e, 0);
    }

  }

  /**
   * Method which prepares the XML DOM to be filled with the pipeline
   * information.
   *
   * @throws DIFException when an error occurs during the prepare of the DOM
   */
  protected void xmlDomInit()
     throws DIFException {
    try {
      // A fresh factory and builder per response; the template text is parsed each time, so each
      // response gets its own DOM.
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = factory.newDocumentBuilder();

      if (this.isDebugMode()) {
        this.xmlDom = docBuilder.parse(new InputSource(new StringReader(
           XML_DOM_DEBUG_MODE)));
      }
      else {
        this.xmlDom = docBuilder.parse(new InputSource(new StringReader(
           XML_DOM_EXECUTION_MODE)));
      }
    }
    catch (Exception e) {
      throw new DIFException("Error preparing XML document.", e, 0);
    }
  }
}
