/*
 * JMX service whose only work is calling DIFJobManager.getManager() when the MBean server starts
 * it; the other lifecycle callbacks do nothing.
 */
package tasks.job.scheduler;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class SchedulerInitializer implements MBeanRegistration, SchedulerInitializerMBean {

	private static final String DIF_SCHEDULER_INITIALIZER_SERVICE_NAME = ":service=DIFSchedulerInitializer";

	@Override
	public void destroy() throws Exception {
	}

	@Override
	public void init() throws Exception {
	}

	@Override
	public void postDeregister() {
	}

	@Override
	public void postRegister(Boolean registrationDone) {
	}

	@Override
	public void preDeregister() throws Exception {
	}

	@Override
	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		// The name the server supplies is ignored. With nothing before the colon, JMX places the
		// bean in the server's default domain.
		return new ObjectName(DIF_SCHEDULER_INITIALIZER_SERVICE_NAME);
	}

	@Override
	public void start() throws Exception {
		System.out.print("INITIALIZING DIFJobManager");
		DIFJobManager.getManager();
		System.out.print("INITIALIZED DIFJobManager");
	}

	@Override
	public void stop() throws Exception {
	}
}
