package pt.digitalis.dif.controller.interfaces;

/**
 * Stand-in for the DIF 2 session interface: the state of a session kept by the session manager.
 */
public interface IDIFSession {

	/** @return true when the session was not used within the manager's time-out */
	boolean hasTimedOut();

	/** @return true when the manager has dropped the session */
	boolean isMarkedForRemoval();
}
