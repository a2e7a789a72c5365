/*
 * Wraps one DIFRequest as a user session. The constructor registers a session with the shared
 * session manager and records the servlet session id. Per-user values and the navigation History
 * live in a SecurityMapper. setSecurityMapper must therefore run before addCallback, getHistory,
 * getValue, putValue, removeValue, resetSession or undoAddCallBack, since each dereferences the
 * mapper. Values are stored under a slot built from the SessionKey together with the request's
 * provider, application, media and service.
 */
package tasks;

import controller.exceptions.DIFException;
import controller.history.History;
import controller.sso.DIF1SSOSessionInfo;

import pt.digitalis.dif.controller.interfaces.IDIFSession;
import pt.digitalis.dif.controller.interfaces.IPrivateDIFSession;
import pt.digitalis.dif.controller.security.managers.ISessionManager;
import pt.digitalis.dif.ioc.DIFIoCRegistry;
import pt.digitalis.dif.utils.http.HttpUtils;

import tasks.secure.SecurityMapper;
import tasks.sessiondefinition.SessionKey;

/**
 * 
 * User Session information.
 *
 */
public class DIFSession implements DIFSessionInterface{

	  /**
	   * Resolved once from the IoC registry when the class loads and shared by every instance.
	   */
	  private static final ISessionManager SESSION_MANAGER = DIFIoCRegistry.getRegistry().getImplementation( ISessionManager.class );
 
    /**
     * Filled by the constructor; hasTimedOut queries it, and forceKeepAlive casts it to
     * IPrivateDIFSession.
     */
    private IDIFSession 	dif2Session				= null;
    
    /**
     * A servlet request and session information object
     */
    private final DIFRequest difRequest;
    
	 /**
     * True if the use forced to reload user data
     */
    private boolean reloadUserData;
    
    private SecurityMapper securityMapper;

    /**
     * The servlet session Id 
     */
    private String session;

    /**
     * True if the session must remain in use 
     */
    private boolean valid;

    /**
     * A new session starts valid with reloadUserData false; the manager session id is built from
     * the HTTP session, while the field session keeps that HTTP session's own id.
     */
    public DIFSession(DIFRequest difRequest ) throws DIFException{

        this.difRequest = difRequest;
        this.session    = null;
        this.valid      = true;
        this.reloadUserData	= false;
        
        dif2Session = SESSION_MANAGER.createSession(HttpUtils.buildSessionId(this.difRequest.getHTTPRequest().getSession()));
        
        setSession( this.difRequest.getHTTPRequest().getSession().getId() );
    }

    public void addCallback(String callback, String serviceName ){
        History history = (History)securityMapper.retreave(DIFSessionKeys.HISTORY_KEY.getKey());
        // A fresh History replaces the stored one when none exists or when the request attribute
        // "homepage" is the string "true"; it is stored both in the mapper and as an HTTP session
        // attribute under the same key.
        if( history == null || "true".equals( this.difRequest.getHTTPRequest().getAttribute("homepage" ) ) ) {
            history = new History();
            securityMapper.store(DIFSessionKeys.HISTORY_KEY.getKey(), history );
            this.difRequest.getHTTPRequest().getSession().setAttribute(DIFSessionKeys.HISTORY_KEY.getKey(), history );

        }
        try{

            // This return comes after the reset above, so a homepage request with an empty
            // callback still leaves a fresh History.
            if( callback==null || callback.length()==0 ) {
                return;
            }
            
            boolean stopPoint = false;
            
            // Only "C" (forward without a stop point) and "S" (forward with a stop point) reach
            // history.forward; any other value returns silently, and any exception is printed and
            // swallowed.
            if      ( callback.equals( "C" ) ) {
                stopPoint = false;
            }
            else if ( callback.equals( "S" ) ) {
                stopPoint = true;
            }
            else {
                return;
            }
            
            history.forward( serviceName, stopPoint, difRequest );
        }
        catch( Exception e ){
           e.printStackTrace();
        }
    }
    
    public void forceKeepAlive(){
    	((IPrivateDIFSession) dif2Session).forceKeepAlive();
    }

    @Deprecated
    public DIFRedirection getDefaultRedirection(){
        return difRequest.getDefaultRedirector();
    }

    public DIFRequest getDIFRequest(){
        return difRequest;
    }

    public History getHistory(){
        return (History)securityMapper.retreave(DIFSessionKeys.HISTORY_KEY.getKey());
    }

	/**
	 * @return Returns the session.
	 */
	public String getSession() {
		return session;
	}

	/**
	 * Get User Information stored in session.
	 * 
	 */
	public <T> T getValue( SessionKey<T> key )
	{
		final DIFRequest req = getDIFRequest();
		
		// The cast is unchecked, so a value stored with a different type fails only where the
		// caller assigns the result.
		return (T) securityMapper.retreave(key.contextKey(req.getProvider(), req.getApplication(), req.getMedia(), req.getService()));
	}

  public boolean hasTimedOut(){
      // Reports a timeout if the manager session has expired or is already marked for removal.
      return ( dif2Session.hasTimedOut() || dif2Session.isMarkedForRemoval() );
  }

  public void invalidateSession() {
    // Only the HTTP session is invalidated; the valid flag and the manager session are left as
    // they are.
    difRequest.getHTTPRequest().getSession().invalidate();
}

	

  public boolean isReloadUserData() {
    return reloadUserData;
}

public boolean isValid(){
     return this.valid;
  }

	/**
	 * Store User Information so that it can be 
	 * accessed during the session.
	 * 
	 */
	public <T> boolean putValue( SessionKey<T> key, T value )
	{
		// A null key returns false without touching the mapper; any other key is stored and
		// returns true.
		if ( key == null )
		{
			return false;
		}
		
		final DIFRequest req = getDIFRequest();
		
		securityMapper.store(key.contextKey(req.getProvider(), req.getApplication(), req.getMedia(), req.getService()), value );
		
		return true;
	}
	
	public <T> boolean removeValue( SessionKey<T> key )
	{
		if ( key == null )
		{
			return false;
		}
	
		final DIFRequest req = getDIFRequest();

		securityMapper.remove(key.contextKey(req.getProvider(), req.getApplication(), req.getMedia(), req.getService()));
		
		return true;
	}

    public void resetSession(){
    	
    	// Every mapper entry is removed before processFinished(true); afterwards a LOGOUT
    	// DIF1SSOSessionInfo for "dif1System" is left in the HTTP session under "dif1SSO".
    	securityMapper.removeAll(securityMapper.getAllParameterKeys());
    	securityMapper.processFinished(true);
    	
    	DIF1SSOSessionInfo dif1SSOLogout = new DIF1SSOSessionInfo();
        dif1SSOLogout.setAction( DIF1SSOSessionInfo.SSOAction.LOGOUT );
        dif1SSOLogout.setSystem( "dif1System" );
        difRequest.getHTTPRequest().getSession().setAttribute("dif1SSO", dif1SSOLogout );
    }

    @Deprecated
    public void setRedirect( boolean followRedirect, String outsideUrl ){
        // Always selects POST, so it behaves like the three-argument form called with isPost true.
        DIFRedirection redir = getDefaultRedirection();
        redir.setOutterURL( true );
        redir.setUrl( outsideUrl );
        redir.setPostMethod(true);
    }

    @Deprecated
    public void setRedirect( boolean followRedirect, String outsideUrl, boolean isPost ){
        DIFRedirection redir = getDefaultRedirection();
        redir.setOutterURL( true );
        redir.setUrl( outsideUrl );
        redir.setPostMethod(isPost);
    }

    @Deprecated
    public void setRedirection( DIFRedirection dr ){
        difRequest.setRedirection( dr );
    }

    public void setReloadUserData(boolean reloadUserData) {
		this.reloadUserData = reloadUserData;
	}
    
    public void setSecurityMapper(SecurityMapper securityMapper) {
        this.securityMapper = securityMapper;
    }

/**
	 * @param string The session to set.
	 */
	public void setSession( String string ){
		session = string;
	}

	public void setValid( boolean b ){
		valid = b;
	}

	public void undoAddCallBack() {
		// Needs a History already stored, as addCallback creates; otherwise getHistory returns
		// null here.
		getHistory().undoAddCallBack( getDIFRequest() );
	}
}
