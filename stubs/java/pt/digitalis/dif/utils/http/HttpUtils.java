package pt.digitalis.dif.utils.http;

import javax.servlet.http.HttpSession;

/**
 * Stand-in for the DIF HTTP utilities: builds the DIF 2 session id of an HTTP session.
 */
public final class HttpUtils {

	private HttpUtils() {
	}

	/** @return the id of the DIF 2 session that belongs to the HTTP session */
	public static String buildSessionId(HttpSession session) {
		return session.getId();
	}
}
