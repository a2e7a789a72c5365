package model.ejb.session;

/**
 * Gives the home of {@link DataStorageSessionLocal}.
 */
public class DataStorageSessionUtil {
	/**
	 * Each create() gives a new instance.
	 */
	public static LocalHome<DataStorageSessionLocal> getLocalHome() {
		return DataStorageSessionLocal::new;
	}
}
