package tasks.difadmin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tasks.DIFBusinessLogic;
import tasks.DIFTrace;

/**
 * Base class for list user or group credentials tasks
 *
 */

public abstract class CredenciaisBase extends DIFBusinessLogic 
{

	
	private String contadorCredenciais=null;
	private String descricao;
	private Short groupBaseID=null;
	private String groupDynamic=null;
	private Short idGrupo;
	private Short idGrupoPai;
	private String nomeAcessoUser=null;
	private String nomeGrupo;
	private String nomeGrupoBaseUser=null;	
	private String nomeGrupoPai;
	private String nomeUser=null;
	/**
	 * Any value other than "U" selects the group fields in initCommunAttributes, checkParams and
	 * writeDataInfo.
	 */
	private String tipoCredencial=null; // "U" (User), otherwise Group
	private Long userID=null;
		
	/**
	 * Validates input parameters
	 * @return
	 */	
	protected boolean checkParams()
	{
		boolean checked = true;
	    
		DIFTrace objTrace=getContext().getDIFTrace();
		
		if ( getTipoCredencial() == null  || getTipoCredencial().equals("") )
		{
			  objTrace.doTrace("....Undetermined 'tipoCredencial'",DIFTrace.ERROR);
			  return false;
	    }
		
	    if ( getTipoCredencial() != null && ( getTipoCredencial().equals("U") ) )
	    {
	       if ( getUserID() == null )
	       {
	      		objTrace.doTrace("....Undetermined 'UserID'",DIFTrace.ERROR);
	      		checked = false;
	       } 
	       if ( getGroupBaseID() == null )
	       {
	      		objTrace.doTrace("....Undetermined 'GrupoBase'",DIFTrace.ERROR);
	      		checked = false;
	       } 	       	        
	    }
	    else
	    {
	        if ( getIdGrupo() == null )
	        {
	      		objTrace.doTrace("....Undetermined 'idGrupo'",DIFTrace.ERROR);
	      		checked = false;
	        }
	    }
	    return checked;
	}
	
	/**
	 * Retrieves value of an int attribute 
	 * @param attName
	 * @param defaultValue
	 * @return
	 */
	protected Integer getAttInteger(String attName, Integer defaultValue)
	{
		Integer value = defaultValue;
		if( getContext().getDIFRequest().getIntegerAttribute(attName)  != null )
		{
				value = getContext().getDIFRequest().getIntegerAttribute(attName);
		}
		return value; 
	}
	/**
	 * Retrieves value of a Long attribute 
	 * @param attName
	 * @param defaultValue
	 * @return
	 */
	protected Long getAttLong(String attName, Long defaultValue)
	{
		Long value = defaultValue;
		if( getContext().getDIFRequest().getLongAttribute(attName)  != null )
		{
				value = getContext().getDIFRequest().getLongAttribute(attName);
		}

		return value; 
	}
	/**
	 * Retrieves value of a Short attribute 
	 * @param attName
	 * @param defaultValue
	 * @return
	 */
	protected Short getAttShort(String attName, Short defaultValue)
	{
		Short value = defaultValue;
		if( getContext().getDIFRequest().getShortAttribute(attName)  != null )
		{
				value = getContext().getDIFRequest().getShortAttribute(attName);
		}
		
		return value; 
	}	
	/**
	 * Retrieves attribute value from request
	 * @param attName
	 * @param defaultValue
	 * @return
	 */
	protected String getAttStr(String attName, String defaultValue)
	{
		String value = defaultValue;
		if( getContext().getDIFRequest().getStringAttribute(attName) != null )
		{
				value = getContext().getDIFRequest().getStringAttribute(attName);
		}
		return value;
	}
	/**
	 * Get credentials counter of listed user or Group
	 * @return
	 */
	public String getCredencialCounter() {
		return contadorCredenciais;
	}
	/**
	 * Get An optional Group Description
	 * @return
	 */
	public String getDescricao() {
		return descricao;
	}
	/**
	 * Get base Group ID of the listed user
	 * @return
	 */
	public Short getGroupBaseID() {
		return groupBaseID;
	}
	/**
	 * Get flag indicating if Group is dynamic or not
	 * @return
	 */
	public String getGroupDynamic() {
		return groupDynamic;
	}
	
	/**
	 * Get groupID of listed Group
	 * @return
	 */
	public Short getIdGrupo() {
		return idGrupo;
	}
	/**
	 * Get groupID of listed Group's parent
	 * @return
	 */
	public Short getIdGrupoPai() {
		return idGrupoPai;
	}
	/**
	 * Get listed user's login
	 * @return
	 */
	public String getNomeAcessoUser() {
		return nomeAcessoUser;
	}
	/**
	 * Get listed Group's name
	 * @return
	 */
	public String getNomeGrupo() {
		return nomeGrupo;
	}
	/**
	 * Get listed user's base group name
	 * @return
	 */
	public String getNomeGrupoBaseUser() {
		return nomeGrupoBaseUser;
	}
	/**
	 * Get listed group's parent group name
	 * @return
	 */
	public String getNomeGrupoPai() {
		return nomeGrupoPai;
	}
	/**
	 * Get listed user's name
	 * @return
	 */
	public String getNomeUser() {
		return nomeUser;
	}
	/**
	 * Get listed Credential type (user or group)
	 * @return
	 */
	public String getTipoCredencial() {
		return tipoCredencial;
	}
	/**
	 * Get listed userID
	 * @return
	 */
	public Long getUserID() {
		return userID;
	}
	/**
	 * Get parameters (attributes) from HTTP Request
	 * 
	 */
	protected void initCommunAttributes()
	{
		  setTipoCredencial(getAttStr("tipoCredencial",null));
		 
		  if ( getTipoCredencial() != null && (getTipoCredencial().equals("U")) )
		  {
			  setUserID( getAttLong("idUtilizador",null) );
		      setGroupBaseID( getAttShort("groupBaseID",null) );
		      setNomeUser(getAttStr("nomeUser", ""));
		      setNomeAcessoUser(getAttStr("nomeAcessoUser", ""));
		      setNomeGrupoBaseUser(getAttStr("groupBaseName", ""));
		  }
		  else
		  {   
			  setNomeGrupo(getAttStr("grupoName", ""));
			  setDescricao(getAttStr("grupoDescricao", ""));
			  setIdGrupo( getAttShort("group_id",null) );
			  setIdGrupoPai( getAttShort("idGrupoPai",null) );
			  setNomeGrupoPai(getAttStr("grupoPaiName", ""));
			  setGroupDynamic(getAttStr("groupDynamic", ""));
		  }

	}	
	/**
	 * Assigns a speficied group/user atribute value to the response XML 
	 */
	protected void setAttributes(Document dom, Element rootElement, String attID, String attValue)
	  {
			Element listElement = dom.createElement("L");
			rootElement.appendChild(listElement);
			listElement.setAttribute("attributeID", attID);  
			listElement.setAttribute("attributeValue", attValue);
	  }
	/**
	 * Set credentials counter of listed user or Group
	 * @param value
	 */
	public void setCredencialCounter(String value) {
		this.contadorCredenciais = value;
	}	
	/**
	 * Set an optional Group description 
	 * @param descricao
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	/**
	 * Set BaseID of listed user
	 * @param groupBaseID
	 */
	public void setGroupBaseID(Short groupBaseID) {
		this.groupBaseID = groupBaseID;
	}
	/**
	 * Set group dynamic indicator
	 * @param groupDynamic
	 */
	public void setGroupDynamic(String groupDynamic) {
		this.groupDynamic = groupDynamic;
	}
	/**
	 * Set groupID of listed Group
	 * @param idGrupo
	 */
	public void setIdGrupo(Short idGrupo) {
		this.idGrupo = idGrupo;
	}
	/**
	 * Set the parent Group ID of the listed Group
	 * @param idGrupoPai
	 */
	public void setIdGrupoPai(Short idGrupoPai) {
		this.idGrupoPai = idGrupoPai;
	}
	/**
	 * Set user's nomeAcesso used in this XML generation process
	 * @param nomeAcesso
	 */
	public void setNomeAcessoUser(String nomeAcesso) {
		this.nomeAcessoUser = nomeAcesso;
	}
	/**
	 * Set group's nomeGrupo used in this XML generation process
	 * @param nomeGrupo
	 */
	public void setNomeGrupo(String nomeGrupo) {
		this.nomeGrupo = nomeGrupo;
	}
	/**
	 * Set user's nomeGrupoBase used in this XML generation process
	 * @param nomeGrupoBase
	 */
	public void setNomeGrupoBaseUser(String nomeGrupoBase) {
		this.nomeGrupoBaseUser = nomeGrupoBase;
	}
	/**
	 * Set group's nomeGrupoPai parent group used name in this XML generation process
	 * @param nomeGrupoPai
	 */
	public void setNomeGrupoPai(String nomeGrupoPai) {
		this.nomeGrupoPai = nomeGrupoPai;
	}
	/**
	 * Set user's nome used in this XML generation process
	 * @param nome
	 */
	public void setNomeUser(String nome) {
		this.nomeUser = nome;
	}
	
	/**
	 * Set listed Credential type (user or group)
	 * @param tipoCredencial
	 */
	public void setTipoCredencial(String tipoCredencial) {
		this.tipoCredencial = tipoCredencial;
	}
	/**
	 * Set User ID of listed user
	 * @param userID
	 */
	public void setUserID(Long userID) {
		this.userID = userID;
	}
	/**
	 * Writes the listed user/group attributes to the XML
	 * @param dom XML to be changed
	 */
	protected void writeDataInfo(Document dom)
	  {
			Element rootElement;
			Element root  = dom.getDocumentElement(); 
			rootElement = dom.createElement("TaskAtributes");
			root.appendChild(rootElement);
			
			setAttributes(dom,rootElement,"tipoCredencial",getTipoCredencial() ); // U ( User) ou G (Grupo)

		    if ( getTipoCredencial() != null && (getTipoCredencial().equals("U")) )
		    {
				setAttributes(dom,rootElement,"idUtilizador",   ((getUserID()!=null)?getUserID().toString():"0"));
				setAttributes(dom,rootElement,"nomeUser",getNomeUser());
				setAttributes(dom,rootElement,"nomeAcessoUser",getNomeAcessoUser());
				setAttributes(dom,rootElement,"groupBaseName",getNomeGrupoBaseUser());
				// Throws NullPointerException when groupBaseID is null.
				setAttributes(dom,rootElement,"groupBaseID",getGroupBaseID().toString());
				// Users are always reported with groupDynamic "N"; groups report the value read
				// from the request.
				setAttributes(dom,rootElement,"groupDynamic","N");								
		    }
		    else
		    {
		      setAttributes(dom,rootElement,"grupoName", getNomeGrupo());
		      setAttributes(dom,rootElement,"grupoPaiName", getNomeGrupoPai());
		      setAttributes(dom,rootElement,"grupoDescricao", getDescricao()); 
		      setAttributes(dom,rootElement,"idGrupoPai", ((getIdGrupoPai()!=null)?getIdGrupoPai().toString():"0"));
		      setAttributes(dom,rootElement,"group_id", ((getIdGrupo()!=null)?getIdGrupo().toString():"0"));
		      setAttributes(dom,rootElement,"groupDynamic", getGroupDynamic());
		    }

		    setAttributes(dom,rootElement,"credencialCounter",((getCredencialCounter()!=null)?getCredencialCounter().toString():"0"));
	  }	
	
}
