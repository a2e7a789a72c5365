/*
 * Checks that DIFModules resolves the identity manager from the registry and returns the same
 * instance on each call. It also checks that the extended-feature and personalized-info lists are
 * empty.
 */
package tasks.modules;

import static org.junit.Assert.*;

import modules.identitymanager.interfaces.IdentityManagerModule;

import org.junit.Test;

public class DIFModulesTest {

    /** The registered identity manager, and no extended or personalized-info modules. */
    @Test
    public void modulesFromRegistry() throws Exception {
        IdentityManagerModule im = DIFModules.identityManager();
        // assertSame proves the lookup hands back the same object each time instead of building a
        // new one.
        assertSame(im, DIFModules.identityManager());
        assertEquals(Long.valueOf(1), im.user().getByLoginname("admin").getUserId());
        assertTrue(DIFModules.extendedFeatures().isEmpty());
        assertTrue(DIFModules.identityManagerUserPersonalizedInfo().isEmpty());
    }
}
