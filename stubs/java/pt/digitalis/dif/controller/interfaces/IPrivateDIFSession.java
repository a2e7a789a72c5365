package pt.digitalis.dif.controller.interfaces;

/**
 * Stand-in for the DIF 2 framework-side session interface: a session that can be kept alive.
 */
public interface IPrivateDIFSession extends IDIFSession {

	/** Counts the session as used now, restarting its time-out. */
	void forceKeepAlive();
}
