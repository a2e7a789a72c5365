package controller;

import controller.config.DIFConfiguration;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

import tasks.job.scheduler.SchedulerInitializer;
import tasks.startup.DIFStartup;

/**
 * Starts the program as its application server did: registers and starts the startup and scheduler
 * beans, then serves the controller servlet with embedded Jetty on the configured port.
 */
public class DIFServer {

    /**
     * A missing http.port makes parseInt throw, and nothing starts. join() blocks until the server
     * stops.
     */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(DIFConfiguration.getConfig().getProperty("http.port"))).join();
    }

    /**
     * @param port the HTTP port, 0 for any free one
     * @return the started server
     */
    public static Server start(int port) throws Exception {
        MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        DIFStartup startup = new DIFStartup();
        // With a null name, each bean must supply its own ObjectName through
        // MBeanRegistration.preRegister.
        mbeans.registerMBean(startup, null);
        // Startup and scheduler beans start before Jetty, so they run before the first request.
        startup.start();
        SchedulerInitializer scheduler = new SchedulerInitializer();
        mbeans.registerMBean(scheduler, null);
        scheduler.start();

        Server server = new Server(port);
        // SESSIONS enables HTTP sessions, which DIFController needs for req.getSession().
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        handler.addServlet(DIFController.class, "/*");
        server.setHandler(handler);
        server.start();
        return server;
    }
}
