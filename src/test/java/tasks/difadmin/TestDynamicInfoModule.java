/*
 * A validation module whose behaviour is switched by two static flags that
 * DIFValidateDynamicInfoTest sets: with replace unset it returns the info it was given, and with
 * on unset it adds no group. It always reports group 1 as its only dynamic group, and while on is
 * set it adds the group it is asked about to users whose email ends with @dif.local.
 */
package tasks.difadmin;

import java.util.ArrayList;
import java.util.Collections;

import modules.validatedynamicinfo.interfaces.ValidateDynamicInfoModule;
import modules.validatedynamicinfo.trasnferobjects.UserDetailedInfo;
import pt.digitalis.utils.ldap.exception.LDAPOperationException;
import tasks.modules.DIFModules;

/** Registered for the whole JVM; acts only while DIFValidateDynamicInfoTest turns it on. */
public class TestDynamicInfoModule implements ValidateDynamicInfoModule {

    /**
     * Volatile, so a value set by the test is seen by whichever thread runs the module; while
     * false, processGroupMembership leaves every user's groups as they are.
     */
    static volatile boolean on;

    /** While set, processUserInfo hands back a new object that also grants group 2. */
    static volatile boolean replace;

    public String getName() {
        return "test";
    }

    public UserDetailedInfo processUserInfo(UserDetailedInfo info) throws LDAPOperationException {
        if (!replace)
            return info;
        // Rebuilds the info from the stored user, then copies the groups already given so the
        // replacement keeps them.
        UserDetailedInfo copy = new UserDetailedInfo(DIFModules.identityManager().user().getById(info.getUserId()));
        copy.getGroups().putAll(info.getGroups());
        copy.addGroup((short) 2);
        return copy;
    }

    public ArrayList<Long> getDynamicGroupsIds(boolean immediate, Short baseGroupId) {
        // Always the single id 1, whatever the arguments.
        return new ArrayList<Long>(Collections.singleton(1L));
    }

    public UserDetailedInfo processGroupMembership(Short groupId, UserDetailedInfo info, boolean onlyOneUser) {
        // Only while on and only for emails ending @dif.local; the same info object is returned
        // either way.
        if (on && info.getDetails().get("email").endsWith("@dif.local"))
            info.addGroup(groupId);
        return info;
    }

    public void terminate() {
    }
}
