/*
 * Runs QuartzDIFProcess.execute directly with a hand-built Quartz context and checks that an
 * in-place process of type "P" already holds its p_ job data as properties, with the prefix
 * removed, when startProcess is called.
 */
package tasks.job.scheduler.quartz;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

import tasks.job.DIFJobProcessThread;

/**
 * A process run in place ("P") has its properties when it starts.
 */
public class QuartzDIFProcessPropertiesTest {

    /**
     * Set by Recording when it is started and read by the test after execute returns.
     */
    static Map<String, Object> seen;

    /** Records its properties as it starts, and ends at once. */
    public static class Recording extends DIFJobProcessThread {
        @Override
        public void startProcess() {
            seen = getProperties();
            // Ends in STOPPED, so execute finds the process already over.
            setProcessState(STOPPED);
        }
    }

    @Test
    public void inPlaceProcessStartsWithItsProperties() throws Exception {
        JobDetail detail = new JobDetail("in-place", "test", QuartzDIFProcess.class);
        detail.getJobDataMap().put("type", "P");
        detail.getJobDataMap().put("class", Recording.class.getName());
        // p_limite should reach the process as property limite.
        detail.getJobDataMap().put("p_limite", "7");
        QuartzDIFProcess job = new QuartzDIFProcess();
        // The fired bundle carries the job detail; the trigger and the other fields are given only
        // to build a valid context.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("agora"), null,
                false, null, null, null, null), job));
        assertEquals("7", seen.get("limite"));
    }
}
