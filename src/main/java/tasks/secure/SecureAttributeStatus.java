/*
 * One-letter status codes that SecureDataStorage.update switches on for each mirror.
 */
package tasks.secure;

public class SecureAttributeStatus {
	
	public static final char CHANGED = 'u';
	public static final char CREATED = 'c';
	public static final char DELETED = 'd';
	public static final char SAME = 's';

}
