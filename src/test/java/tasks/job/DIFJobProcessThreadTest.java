/*
 * Tests a process thread's pacing and stopping, using DIFJobPoolTest.Proc with no latch because
 * its run body is either never started or overridden. pause() is timed directly on the test
 * thread, and stopProcess() is called from the test thread on a worker that is running.
 */
package tasks.job;

import static org.junit.Assert.*;

import org.junit.Test;

public class DIFJobProcessThreadTest {

    /**
     * How many milliseconds one pause() call took.
     */
    static long timed(DIFJobProcessThread p) throws InterruptedException {
        long t = System.currentTimeMillis();
        p.pause();
        return System.currentTimeMillis() - t;
    }

    /** pause() sleeps only after the configured number of items, and never when pacing is off. */
    @Test
    public void pacing() throws Exception {
        DIFJobProcessThread p = new DIFJobPoolTest.Proc(null);
        // A 200 ms delay after every 2 items: in each round the first two pauses return quickly
        // and the third sleeps at least 200 ms, and then the cycle repeats.
        p.setDelayTime(200, 2);
        for (int round = 0; round < 2; round++) {
            assertTrue(timed(p) < 200);
            assertTrue(timed(p) < 200);
            assertTrue(timed(p) >= 200);
            // After a pause that slept, the state reads RUNNING.
            assertEquals(DIFJobProcess.RUNNING, p.getProcessState());
        }
        DIFJobProcessThread off = new DIFJobPoolTest.Proc(null);
        // A delay of 0 turns pacing off, so none of the four pauses sleeps.
        off.setDelayTime(0, 2);
        for (int i = 0; i < 4; i++)
            assertTrue(timed(off) < 200);
    }

    /** stopProcess() from another thread ends a worker that loops on mayProcessData(). */
    @Test
    public void stopEndsTheWorkerLoop() throws Exception {
        DIFJobProcessThread p = new DIFJobPoolTest.Proc(null) {
            long items;

            @Override
            public void run() {
                // Loops until mayProcessData() returns false, which happens once stopProcess() has
                // been called.
                while (mayProcessData())
                    items++;
            }
        };
        p.startProcess();
        Thread.sleep(500);
        p.stopProcess();
        // Waits at most 2 seconds for the loop to notice the stop.
        p.join(2000);
        assertFalse(p.isAlive());
        assertEquals(DIFJobProcess.STOPPED, p.getProcessState());
    }
}
