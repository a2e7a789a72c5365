package tasks;

import controller.exceptions.DIFException;

import org.w3c.dom.Document;

/**
 * Contract for recording pipeline steps and the business object output in the response XML
 * document.
 */
public interface DIFResponseInterface {

  /**
   * Method to add to the XML pipeline the information regarding the pipeline step.
   *
   * @param step Step value
   * @param status Status to be logged
   * @param errorCode Code to be associated
   * @param errorDescription Description to be associated
   * @param context context information of DIF execution
   *
   * @throws DIFException when an error occurs during the addition of messages to response XML DOM
   */
  public void xmlDomAddResponse(int step, String status, String errorCode,
      String errorDescription, DIFContext context)
     throws DIFException;

  /**
   * Method to add to the XML pipeline the response information by the BO in the
   * pipeline XML DOM.
   *
   * @param boDom BO XML response
   *
   * @throws DIFException when an error occurrs during the insertion of the BO
   * response in response XML DOM
   */
  public void xmlDomAddBO(Document boDom)
     throws DIFException;

}
