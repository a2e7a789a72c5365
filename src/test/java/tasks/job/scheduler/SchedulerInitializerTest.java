/*
 * Checks that starting SchedulerInitializer starts the scheduler held by DIFJobManager and
 * registers the DIFValidateDynamicInfo job of group DIF, which runs through QuartzDIFProcess with
 * the task class stored under "class" in its data map.
 */
package tasks.job.scheduler;

import static org.junit.Assert.*;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.Scheduler;

import tasks.job.scheduler.quartz.QuartzDIFProcess;

public class SchedulerInitializerTest {

    /** start() starts the Quartz scheduler with the jobs of quartz_jobs.xml. */
    @Test
    public void startStartsScheduler() throws Exception {
        // DIFJobManager.getManager() is read after start(), and the job registered there must be
        // the one found below.
        new SchedulerInitializer().start();
        Scheduler s = DIFJobManager.getManager().getScheduler();
        assertTrue(s.isStarted());
        JobDetail d = s.getJobDetail("DIFValidateDynamicInfo", "DIF");
        assertEquals(QuartzDIFProcess.class, d.getJobClass());
        assertEquals("tasks.difadmin.DIFValidateDynamicInfo", d.getJobDataMap().get("class"));
    }
}
