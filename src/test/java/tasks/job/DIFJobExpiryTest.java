/*
 * Checks that a finished job counts as expired once its time to live has passed since it stopped,
 * and not before. Each job runs a process that finishes at once; the test then moves the job's
 * recorded stop time ten minutes back by reflection, so no real waiting is needed.
 */
package tasks.job;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * A finished job is kept for its time to live (milliseconds) after it stopped.
 */
public class DIFJobExpiryTest {

    /** A process that ends at once. */
    public static class Ending extends DIFJobProcessThread {
        @Override
        public void run() {
            // Reports completion at once, so the job reaches its finished state.
            getDifProcessListener().processFinished();
        }
    }

    private static DIFJob finishedTenMinutesAgo(String id, long timeToLive) throws Exception {
        DIFJobMandatoryServiceParams service = new DIFJobMandatoryServiceParams("1", "1", "s", "1");
        DIFJob job = DIFJobPool.getInstance().createJob(id, new DIFJobMandatoryProperties("t", "d", 0, service,
                service, new Ending(), 0, 0, timeToLive), true);
        // Waits up to 100 times 20 ms, about two seconds, for the process to finish before
        // changing the stop time.
        for (int i = 0; i < 100 && !job.hasJobFinished(); i++) {
            Thread.sleep(20);
        }
        Field stoppedAt = DIFJob.class.getDeclaredField("stoppedAt");
        stoppedAt.setAccessible(true);
        // Ten minutes ago: 10 * 60 * 1000 = 600000 ms before now.
        stoppedAt.setLong(job, System.currentTimeMillis() - 10 * 60 * 1000);
        return job;
    }

    @Test
    public void expiresWhenTimeToLiveHasPassedSinceItStopped() throws Exception {
        // Five minutes (300000 ms) have passed within those ten minutes, so this job has expired;
        // one hour (3600000 ms) has not.
        assertTrue(finishedTenMinutesAgo("expiry-short", 5 * 60 * 1000).hasExpired());
        assertFalse(finishedTenMinutesAgo("expiry-long", 60 * 60 * 1000).hasExpired());
    }
}
