/*
 * Declares the lifecycle operations that DIFStartup exposes through JMX.
 */
package tasks.startup;

public interface DIFStartupMBean {

	public void destroy() throws Exception;

	public void init() throws Exception;

	public void start() throws Exception;

	public void stop() throws Exception;
}
