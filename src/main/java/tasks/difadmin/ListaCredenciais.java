/*
 * Lists the service credentials of one user or one group as task XML. init reads the request
 * attributes through CredenciaisBase and validates them. run writes a Mensagens element of message
 * ids, fetches the credentials from the credential session, then writes a Credenciais list and the
 * TaskAtributes block. For a user, the session call also gets the user's groups and their parent
 * groups; for a group, only the group id. getListaAppValid and setListToXML are overridable hooks.
 */
package tasks.difadmin;

import controller.exceptions.TaskException;

import java.util.ArrayList;

import model.ejb.session.CredentialSessionLocal;
import model.ejb.session.CredentialSessionUtil;
import model.interfaces.ApplicationData;
import model.interfaces.ServiceCredentialData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tasks.modules.DIFModules;

/**
 * Retreives and builds a specified user/group list of credentials 
 *  
 */

public class ListaCredenciais extends CredenciaisBase 
{

	
	 /** 
	  * List IDs to use for this listing process 
	  * @param dom
	  */
	 protected void getEspeficMsgId(Document dom)
	  {
			Element rootElement;
			Element root  = dom.getDocumentElement();
			rootElement = dom.createElement("Mensagens");
			root.appendChild(rootElement);
			
			boolean isUser =  getTipoCredencial() != null && (getTipoCredencial().equals("U"));
			
			// Users get numeric message ids and groups get code strings; any type other than U
			// counts as a group.
			rootElement.setAttribute("TituloPag", isUser ? "1" : "CREDGRU");
			rootElement.setAttribute("TituloTipo", isUser ? "2" : "GRP");
			rootElement.setAttribute("Nome2", isUser ? "3" : "DESGRP");
			rootElement.setAttribute("VerDetalhe", isUser ? "11" : "DETGRP");
			rootElement.setAttribute("SemCred", isUser ? "12" : "NOCREGR");
	  }
	
	
	/**
	 * Optional list of applications to filter by, to be overridden
	 * @return
	 */
	protected ArrayList<ApplicationData> getListaAppValid()
	{ 
		// The base returns null, and that value is passed unchanged to both session calls.
		return null; 
	}	
	
	
	/**
	 * Validate input parameters and retrieve relevante information
	 */
	@Override
	public boolean init()
	{
		initCommunAttributes();
		// init succeeds only when checkParams finds the ids the credential type needs.
		return checkParams();
	}
	/**
	 * Retrieve data and build Task XML
	 */
	@Override
	public boolean run() 
	{
		try
		{		   
		  ArrayList<ServiceCredentialData> listaServicos=null;
		  
		  getEspeficMsgId(getContext().getXMLDocument());

		  
		  ArrayList<ApplicationData> appsToFilter=getListaAppValid();
		
		  CredentialSessionLocal credentialSession =	CredentialSessionUtil.getLocalHome().create(); 
		  					   			    
		  if ( getTipoCredencial() != null && (getTipoCredencial().equals("U")) )
		  {
			   // For a user in groups 3 and 5 whose parents are both [1], the filter becomes [3,
			   // 1, 5, 1]; duplicates are kept.
			   ArrayList<Short> groupsToFilter=new ArrayList<Short>();
			   
			   for( Short groupID : DIFModules.identityManager().user().getGroups( getUserID() ) ) 
		       {
				   	groupsToFilter.add(groupID);
				   	
					ArrayList<Short> parentGroups=DIFModules.identityManager().group().getParentGroups(groupID);
					groupsToFilter.addAll(parentGroups);
		       }
			   
			   listaServicos = credentialSession.getUserServiceConfigAccess(getUserID(), getContext().getDIFRequest().getLanguageId(), appsToFilter,groupsToFilter); 
		  }
		  else
		  {   
			  listaServicos = credentialSession.getGroupServiceConfigAccess(getIdGrupo(), getContext().getDIFRequest().getLanguageId(), appsToFilter); 
		  }
		  
		  // The list is written first because setListToXML sets the credential counter that
		  // writeDataInfo then outputs; in the other order the counter would be written as 0.
		  setListToXML(getContext().getXMLDocument(),listaServicos);
		  writeDataInfo(getContext().getXMLDocument()); 
		
		} catch (Exception e) 
		  {		
		    // Any failure, including from the identity manager calls, becomes a TaskException.
		    throw new TaskException("Erro no processamento da lista de credenciais .", e);
		  } 
		return true;
	
	}
	/**
	 * Assign a list of services to XML, one L element per credential; subclasses may override it
	 * @param dom XML to change
	 * @param listaServicos Services list with credentials to assign
	 */
	protected void setListToXML (Document dom, ArrayList<ServiceCredentialData> listaServicos)
	{
		Element rootElement = dom.createElement("Credenciais");
		dom.getDocumentElement().appendChild(rootElement);
		for (ServiceCredentialData credencial : listaServicos)
		{
			Element listElement = dom.createElement("L");
			rootElement.appendChild(listElement);
			listElement.setAttribute("serviceConfigurationId", "" + credencial.getServiceConfigurationId());
			listElement.setAttribute("providerId", "" + credencial.getProviderId());
			listElement.setAttribute("applicationId", "" + credencial.getApplicationId());
			listElement.setAttribute("mediaId", "" + credencial.getMediaId());
			listElement.setAttribute("serviceId", credencial.getServiceId());
			listElement.setAttribute("nome", credencial.getName());
		}
		// The counter is the number of credentials written, for example "4" for four L elements.
		setCredencialCounter("" + listaServicos.size());
	}
}
