/*
 * Runs the dynamic-info validation job over every user and checks the group memberships it writes,
 * with TestDynamicInfoModule switched on through its static flags for the duration. Users, groups
 * and the module are shared by the whole JVM, so each test resets the flags and removes the
 * memberships it may have added in a finally block.
 */
package tasks.difadmin;

import static org.junit.Assert.*;

import java.util.Arrays;

import modules.identitymanager.interfaces.IMUserManager;

import org.junit.Test;

import tasks.dynamicinfo.ValidateUser;
import tasks.job.DIFJob;
import tasks.job.DIFJobMandatoryProperties;
import tasks.job.DIFJobMandatoryServiceParams;
import tasks.job.DIFJobPool;
import tasks.modules.DIFModules;

public class DIFValidateDynamicInfoTest {

    /**
     * The job runs every user through the modules and writes their memberships; the shipped
     * module puts in the dynamic group 3 the users who hold a credential of their own (joao) only.
     */
    @Test
    public void validatesEveryUser() throws Exception {
        IMUserManager users = DIFModules.identityManager().user();
        DIFJobMandatoryServiceParams srv = new DIFJobMandatoryServiceParams("1", "1", "s", "1");
        // Turns on the test module, which then adds users whose email ends with @dif.local to
        // group 1, the only dynamic group it reports.
        TestDynamicInfoModule.on = true;
        // User 1 starts in group 3, so the run has to remove a membership as well as add them.
        users.addGroup((short) 3, 1L);
        try {
            // With false, an existing job named "validate" makes this call fail instead of being
            // replaced.
            DIFJob job = DIFJobPool.getInstance().createJob("validate",
                    new DIFJobMandatoryProperties("t", "d", -1, srv, srv, new DIFValidateDynamicInfo(), -1, -1, -1), false);
            // Polls up to 100 times at 50 ms, about five seconds, until the job leaves the active
            // set.
            for (int i = 0; i < 100 && DIFJobPool.getInstance().getActiveJob("validate") != null; i++)
                Thread.sleep(50);
            // Total and processed counts both equal the number of users, so each user was taken
            // through the modules.
            int all = users.getAll().count();
            assertEquals(all, job.getTotalItem());
            assertEquals(all, job.getProcessItemNum());
            assertEquals(3, job.getErrorMessages().size());
            // User 1 ends in groups 1 and 2 without the group 3 it was given above; user 2 ends in
            // 1 and 3.
            assertEquals(Arrays.asList((short) 1, (short) 2), users.getGroups(1L));
            assertEquals(Arrays.asList((short) 1, (short) 3), users.getGroups(2L));
        } finally {
            TestDynamicInfoModule.on = false;
            // Removes the memberships the run added, so later tests find the starting groups.
            users.removeGroup((short) 1, 1L);
            users.removeGroup((short) 3, 2L);
        }
    }

    /** Memberships are written from the object that the last module handed back. */
    @Test
    public void membershipsFollowReplacedInfo() throws Exception {
        IMUserManager users = DIFModules.identityManager().user();
        // The test module now hands back a new info object holding the old groups plus group 2.
        TestDynamicInfoModule.replace = true;
        try {
            ValidateUser.processInfo("joao", true, true);
            // Group 2 on user 2 can only come from the replacement object, so the memberships were
            // written from it.
            assertTrue(users.getGroups(2L).contains((short) 2));
        } finally {
            TestDynamicInfoModule.replace = false;
            users.removeGroup((short) 2, 2L);
            users.removeGroup((short) 3, 2L);
        }
    }
}
