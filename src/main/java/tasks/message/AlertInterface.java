/*
 * Contract for code that processes one AlertRequest and may throw any exception.
 */
package tasks.message;

public interface AlertInterface {

	public void processAlert(AlertRequest request) throws Exception;
}
