/*
 * Tests the job pool: creating a job starts its process, the pool keeps the job as active while it
 * runs and as finished afterwards, and an id can be reused only when creation is forced and the
 * old job has finished. Proc waits on a latch, so each test decides when it goes on; it then
 * reports three items, one error and its end through its listener. The pool is a shared singleton,
 * so each test uses its own job id.
 */
package tasks.job;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class DIFJobPoolTest {

    /**
     * The same success and failure service parameters for every job here.
     */
    static final DIFJobMandatoryServiceParams SRV = new DIFJobMandatoryServiceParams("1", "1", "s", "1");

    /** Processes 3 items, logs one error and finishes once released. */
    static class Proc extends DIFJobProcessThread {
        /**
         * Released by the test; the process does nothing until the count reaches zero, and a latch
         * created with 0 lets it go at once.
         */
        final CountDownLatch go;

        Proc(CountDownLatch go) {
            this.go = go;
        }

        @Override
        public void run() {
            // Marks itself as running before it blocks, so the job is seen as unfinished while it
            // waits.
            setProcessState(RUNNING);
            try {
                go.await();
            } catch (InterruptedException e) {
                // An interruption ends the thread without reporting completion to the listener.
                return;
            }
            for (int i = 0; i < 3; i++)
                listener.processedItem();
            listener.logProcessError(new DIFJobErrorMessage("falhou", "x"));
            listener.processFinished();
        }
    }

    static DIFJobMandatoryProperties props(DIFJobProcess p) {
        // A total of 3 items matches what Proc reports; with a time to live of -1 the job counts
        // as expired as soon as it has finished, as jobRunsAndFinishes shows.
        return new DIFJobMandatoryProperties("t", "d", 3, SRV, SRV, p, -1, -1, -1);
    }

    static void waitFinished(String id) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, until the job leaves the active set;
        // on timeout it returns quietly and the assertions that follow fail.
        for (int i = 0; i < 100 && DIFJobPool.getInstance().getActiveJob(id) != null; i++)
            Thread.sleep(50);
    }

    /** A job runs, counts its items and errors, then moves to the finished set. */
    @Test
    public void jobRunsAndFinishes() throws Exception {
        DIFJobPool pool = DIFJobPool.getInstance();
        CountDownLatch go = new CountDownLatch(1);
        // Not forced; the process starts here and blocks on the latch.
        DIFJob job = pool.createJob("job", props(new Proc(go)), false);
        // getJob finds the job while it is active and also after it finishes, whereas getActiveJob
        // returns null once it has finished.
        assertSame(job, pool.getJob("job"));
        assertFalse(job.hasJobFinished());
        // Not expired while still running, even with a time to live of -1.
        assertFalse(job.hasExpired());
        go.countDown();
        waitFinished("job");
        assertNull(pool.getActiveJob("job"));
        assertSame(job, pool.getJob("job"));
        assertEquals(3, job.getProcessItemNum());
        assertEquals(3, job.getTotalItem());
        assertEquals(1, job.getErrorMessages().size());
        assertEquals("falhou", job.getErrorMessages().get(0).getTranslatedMsg());
        assertEquals(DIFJobProcess.STOPPED, job.getProcessStatus());
        // With a time to live of -1 the job counts as expired once it has stopped.
        assertTrue(job.hasExpired());
    }

    /** A used id is refused while active and once finished unless forced, which replaces it. */
    @Test
    public void duplicateIds() throws Exception {
        DIFJobPool pool = DIFJobPool.getInstance();
        CountDownLatch go = new CountDownLatch(1);
        DIFJob first = pool.createJob("dup", props(new Proc(go)), false);
        Proc other = new Proc(new CountDownLatch(0));
        try {
            // Forcing does not replace an active job: creation is refused and the new process is
            // never started, so it stays in state NEW.
            pool.createJob("dup", props(other), true);
            fail();
        } catch (DIFJobAlreadyExistException e) {
            assertEquals(Thread.State.NEW, other.getState());
        }
        go.countDown();
        waitFinished("dup");
        try {
            // Once the first job has finished, an unforced create is still refused and the pool
            // keeps the first job.
            pool.createJob("dup", props(other), false);
            fail();
        } catch (DIFJobAlreadyExistException e) {
            assertSame(first, pool.getJob("dup"));
        }
        // A forced create replaces the finished job; the unstarted process now runs with a latch
        // of 0 and reports its three items.
        DIFJob second = pool.createJob("dup", props(other), true);
        assertNotSame(first, second);
        assertSame(second, pool.getJob("dup"));
        waitFinished("dup");
        assertEquals(3, second.getProcessItemNum());
    }

    /** A missing mandatory property fails before the process starts or the job is pooled. */
    @Test
    public void missingMandatoryProperty() throws Exception {
        Proc p = new Proc(new CountDownLatch(0));
        DIFJobMandatoryProperties props = props(p);
        // The success service is mandatory, so null must fail with NullPointerException.
        props.setSuccessServ(null);
        try {
            DIFJobPool.getInstance().createJob("npe", props, false);
            fail();
        } catch (NullPointerException e) {
            // The check runs before the thread is started and before the job is put in the pool.
            assertEquals(Thread.State.NEW, p.getState());
            assertNull(DIFJobPool.getInstance().getJob("npe"));
        }
    }
}
