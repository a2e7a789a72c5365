/*
 * Declares the typed keys for values kept in the user session; each SessionKey pairs a name with
 * PUBLIC_CONTEXT, and its type parameter fixes what getValue returns and putValue accepts.
 */
package tasks;

import controller.history.History;

import java.util.Date;

import tasks.sessiondefinition.BaseDIFSessionKeys;
import tasks.sessiondefinition.SessionKey;

public class DIFSessionKeys extends BaseDIFSessionKeys {

	/**
	 * DIFSession uses this key's getKey() both for the mapper entry and as the HTTP session
	 * attribute name, so both places hold the same History.
	 */
	public final static SessionKey<History> HISTORY_KEY         				= new SessionKey<History>( "difNavigationHistory", SessionKey.PUBLIC_CONTEXT );
	public final static SessionKey<String> PASSWORD_PARAM						 	= new SessionKey<String>( "_PW_", SessionKey.PUBLIC_CONTEXT );
	public final static SessionKey<Boolean> RELOAD_USER						 	  	= new SessionKey<Boolean>( "RELOAD_USER", SessionKey.PUBLIC_CONTEXT );
	public final static SessionKey<Date> SESSION_IDENTIFIER     								= new SessionKey<Date>( "_SE_", SessionKey.PUBLIC_CONTEXT );
	public final static SessionKey<String> SSO_MODE      											  = new SessionKey<String>( "SSO_MODE", SessionKey.PUBLIC_CONTEXT );
	public final static SessionKey<String> USER_NAME_PARAM  									= new SessionKey<String>( "_US_", SessionKey.PUBLIC_CONTEXT );


}
