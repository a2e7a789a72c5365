package tasks;

import tasks.sessiondefinition.SessionKey;

/**
 * 
 * User Session information.
 *
 */
public interface DIFSessionInterface {

	
	/**
	 * Get User Information stored in session.
	 * 
	 */
	public <T> T getValue( SessionKey<T> key );
    

	public boolean isReloadUserData();
    
	
	
	/**
	 * Store User Information so that it can be 
	 * accessed during the session.
	 * 
	 */
	public <T> boolean putValue( SessionKey<T> key, T value );
	
	public <T> boolean removeValue( SessionKey<T> key );

    public void resetSession();
    
    
	
}
