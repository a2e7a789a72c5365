/*
 * Schedules QuartzDIFProcess jobs on the real scheduler and checks both job types: type "J"
 * creates a pool job under the Quartz job name, with its title, services and p_ properties taken
 * from the job data, and type "P" runs its process class in place. J and P are created from their
 * class names and run on other threads, so they record what they saw in static volatile fields
 * that the tests poll.
 */
package tasks.job.scheduler.quartz;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.SimpleTrigger;

import tasks.job.DIFJob;
import tasks.job.DIFJobPool;
import tasks.job.DIFJobProcessThread;
import tasks.job.scheduler.DIFJobManager;

public class QuartzDIFProcessTest {

    public static class J extends DIFJobProcessThread {
        /**
         * Written on the job's thread and polled by the test thread, hence volatile.
         */
        static volatile Map<String, Object> seen;

        @Override
        public void run() {
            seen = getProperties();
            // Reports completion so the pool job leaves the active set.
            listener.processFinished();
        }
    }

    /** Runs in place and ends at once, so execute() finds it stopped at its first check. */
    public static class P extends DIFJobProcessThread {
        static volatile boolean ended;

        @Override
        public void startProcess() {
            // Runs the body on the calling thread instead of starting a new one.
            run();
        }

        @Override
        public void run() {
            setProcessState(STOPPED);
            ended = true;
        }
    }

    /**
     * Builds a QuartzDIFProcess job named name in group "test" with its type, class and the given
     * key, value pairs, and fires it once through a simple trigger.
     */
    static void fire(String name, String type, Class<?> c, String... kv) throws Exception {
        JobDetail d = new JobDetail(name, "test", QuartzDIFProcess.class);
        JobDataMap m = d.getJobDataMap();
        m.put("type", type);
        m.put("class", c.getName());
        for (int i = 0; i < kv.length; i += 2)
            m.put(kv[i], kv[i + 1]);
        DIFJobManager.getManager().getScheduler().scheduleJob(d, new SimpleTrigger(name, "test"));
    }

    /** A "J" job is run through the job pool under its Quartz name with its p_ properties. */
    @Test
    public void typeJRunsThroughPool() throws Exception {
        // title, sucessSrv and failSrv set the job's title and services, while p_limit and P_Mode
        // become the properties limit and Mode.
        fire("inPool", "J", J.class, "title", "T", "execBeforeSleep", "5", "sleepTime", "10", "timeToLive", "-1",
                "sucessSrv", "ok", "failSrv", "ko", "p_limit", "7", "P_Mode", "x");
        DIFJob job = null;
        // Waits until both the job is pooled and its process has run, up to 100 times 50 ms.
        for (int i = 0; i < 100 && (job == null || J.seen == null); i++) {
            Thread.sleep(50);
            job = DIFJobPool.getInstance().getJob("inPool");
        }
        assertEquals("T", job.getTitle());
        assertEquals("ok", job.getSuccessServ().getService());
        assertEquals("ko", job.getFailServ().getService());
        // Exactly two properties: only the p_ and P_ entries are passed, so the prefix is matched
        // with either case and the other keys are left out.
        assertEquals(2, J.seen.size());
        assertEquals("7", J.seen.get("limit"));
        assertEquals("x", J.seen.get("Mode"));
    }

    /** A "P" job runs its process in place to its end. */
    @Test
    public void typePRunsInPlace() throws Exception {
        fire("inPlace", "P", P.class);
        // Polls up to 100 times 50 ms until the in-place process has run.
        for (int i = 0; i < 100 && !P.ended; i++)
            Thread.sleep(50);
        assertTrue(P.ended);
    }
}
