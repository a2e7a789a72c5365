/*
 * Checks that StageValidatorPool instantiates the class named in a stage's validator column, and
 * that service permission for that stage defers to the validator. The class setup merges stage row
 * 9393, stage 93 of createTranslation naming V, and the teardown deletes it. V's answer flag is
 * static and decides what the validator returns.
 */
package tasks.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Map;

import model.ejb.session.DIFDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tasks.TaskContext;
import tasks.taglibs.tagacess.ServiceDataUtilTest;

public class StageValidatorPoolTest {

    private static final Short ONE = 1, STAGE = 93;

    public static class V extends StageValidator {
        /**
         * Shared by every V the pool creates, so a test can steer the outcome without a reference
         * to the instance.
         */
        static boolean answer;

        public boolean checkContext(TaskContext taskCtx, StageContext stgCtx, Map<String, String> config) {
            // Passes only when answer is set, the user is admin and the stage is 93.
            return answer && "admin".equals(taskCtx.getDIFUser().getLogin()) && STAGE.equals(stgCtx.getStage());
        }
    }

    private static void sql(String sql) throws Exception {
        try (Connection c = DIFDatabase.getConnection()) {
            c.createStatement().execute(sql);
        }
    }

    @BeforeClass
    public static void addValidatedStage() throws Exception {
        // MERGE with KEY makes the setup repeatable; an existing row 9393 is overwritten instead
        // of failing as a duplicate.
        sql("MERGE INTO stage (stage_id, providerid, applicationid, mediaid, serviceid, stage, validator) KEY (stage_id)"
                + " VALUES (9393, 1, 1, 1, 'createTranslation', 93, '" + V.class.getName() + "')");
    }

    @AfterClass
    public static void removeValidatedStage() throws Exception {
        sql("DELETE FROM stage WHERE stage_id = 9393");
    }

    @Test
    public void validatorFromStageData() {
        StageValidatorPool pool = StageValidatorPool.getInstance();
        assertTrue(pool.getValidator(ONE, ONE, ONE, "createTranslation", STAGE, null) instanceof V);
        // Neither stage 1 nor stage 77 of this service yields a validator.
        assertNull(pool.getValidator(ONE, ONE, ONE, "createTranslation", ONE, null));
        assertNull(pool.getValidator(ONE, ONE, ONE, "createTranslation", (short) 77, null));
    }

    @Test
    public void permissionDefersToValidator() throws Exception {
        V.answer = true;
        // The result is taken while answer is true, then answer is flipped, and the same call must
        // return false even for admin.
        boolean yes = ServiceDataUtilTest.allowed("admin", "createTranslation", STAGE);
        V.answer = false;
        assertEquals("true false", yes + " " + ServiceDataUtilTest.allowed("admin", "createTranslation", STAGE));
    }
}
