package pt.digitalis.dif.controller.security.managers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pt.digitalis.dif.controller.interfaces.IDIFSession;
import pt.digitalis.dif.controller.interfaces.IPrivateDIFSession;

/**
 * Stand-in for the DIF 2 session manager: sessions kept in memory by id. A session not used for
 * {@link #TIMEOUT_MILLIS} has timed out; the next {@link #createSession(String)} marks it for
 * removal, drops it and gives a new session for that id.
 */
public class InMemorySessionManager implements ISessionManager {

	/** Time-out of an unused session: 30 minutes. */
	public static final long TIMEOUT_MILLIS = 30L * 60L * 1000L;

	private final Map<String, Session> sessions = new HashMap<String, Session>();

	public synchronized IDIFSession createSession(String id) {
		for (Iterator<Session> it = sessions.values().iterator(); it.hasNext();) {
			Session session = it.next();
			if (session.hasTimedOut()) {
				session.markedForRemoval = true;
				it.remove();
			}
		}
		Session session = sessions.get(id);
		if (session == null) {
			session = new Session();
			sessions.put(id, session);
		}
		session.forceKeepAlive();
		return session;
	}

	/** One session: when it was last used and whether the manager dropped it. */
	private static final class Session implements IPrivateDIFSession {

		private volatile long lastAccess = System.currentTimeMillis();

		private volatile boolean markedForRemoval = false;

		public boolean hasTimedOut() {
			return System.currentTimeMillis() - lastAccess > TIMEOUT_MILLIS;
		}

		public boolean isMarkedForRemoval() {
			return markedForRemoval;
		}

		public void forceKeepAlive() {
			lastAccess = System.currentTimeMillis();
		}
	}
}
