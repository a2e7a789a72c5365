package model.ejb.session;

/**
 * The home of a session object (EJB-2 style): create() gives a new, ready session.
 *
 * @param <T> the session type
 */
public interface LocalHome<T> {
	/**
	 * Each call gives a new instance.
	 */
	T create() throws Exception;
}
