package tasks.difadmin;

import java.util.ArrayList;
import java.util.Collections;

import modules.validatedynamicinfo.interfaces.ValidateDynamicInfoModule;
import modules.validatedynamicinfo.trasnferobjects.UserDetailedInfo;

/** Registered for the whole JVM; acts only while DIFValidateDynamicInfoTest turns it on. */
public class TestDynamicInfoModule implements ValidateDynamicInfoModule {

    static volatile boolean on;

    public String getName() {
        return "t1";
    }

    public UserDetailedInfo processUserInfo(UserDetailedInfo info) {
        return info;
    }

    public ArrayList<Long> getDynamicGroupsIds(boolean immediate, Short baseGroupId) {
        return new ArrayList<Long>(Collections.singleton(1L));
    }

    public UserDetailedInfo processGroupMembership(Short groupId, UserDetailedInfo info, boolean onlyOneUser) {
        if (on && info.getDetails().get("email").endsWith("@dif.local"))
            info.addGroup(groupId);
        return info;
    }

    public void terminate() {
    }
}
