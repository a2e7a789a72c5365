package pt.digitalis.dif.controller.security.managers;

import pt.digitalis.dif.controller.interfaces.IDIFSession;

/**
 * Stand-in for the DIF 2 session manager interface.
 */
public interface ISessionManager {

	/**
	 * @return the live session with this id (kept alive by the call), or a new one; never null.
	 */
	IDIFSession createSession(String id);
}
