package tasks.job.scheduler;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Singleton owning the Quartz scheduler, configured by quartz.properties on the classpath (which
 * names the jobs file); the scheduler starts when the manager is first asked for.
 */
public final class DIFJobManager {

    private static DIFJobManager manager = null;

    /**
     * Synchronized so concurrent first calls create and start only one scheduler.
     */
    public static synchronized DIFJobManager getManager() throws SchedulerException {
        if (manager == null) {
            // If construction throws, manager stays null and the next call tries again.
            manager = new DIFJobManager();
        }
        return manager;
    }

    private final Scheduler scheduler;

    private DIFJobManager() throws SchedulerException {
        scheduler = new StdSchedulerFactory().getScheduler();
        scheduler.start();
    }

    public Scheduler getScheduler() {
        return scheduler;
    }
}
