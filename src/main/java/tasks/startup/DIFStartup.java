/*
 * Implements a JMX MBean whose lifecycle methods do nothing, except start, which prints two marker
 * texts to standard output. On registration it ignores the name the server proposes and returns
 * its own fixed object name.
 */
package tasks.startup;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class DIFStartup implements MBeanRegistration, DIFStartupMBean {

	private static final String DIF_STARTUP_SERVICE_NAME = ":service=DIFStartup";

	public void destroy() throws Exception {
	}

	public void init() throws Exception {
	}

	public void postDeregister() {
	}

	public void postRegister(Boolean registrationDone) {
	}

	public void preDeregister() throws Exception {
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		// The returned name replaces the caller-supplied one. Its domain part is empty, which JMX
		// resolves to the MBean server's default domain.
		return new ObjectName(DIF_STARTUP_SERVICE_NAME);
	}

	public void start() throws Exception {
		// print adds no line break, so the two markers run together on one output line.
		System.out.print("STARTUP DIF1 BEGIN........................................................");
		System.out.print("STARTUP DIF1 END .........................................................");
	}

	public void stop() throws Exception {
	}

}
