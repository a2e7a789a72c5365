/*
 * Takes the request user from the identity manager. The constructor loads the user record once by
 * id, and the login comes from that record. Details are read again on each call. The permission
 * check gathers the user's groups and their parent groups, then asks the credential session bean
 * which service configurations they grant.
 */
package tasks.message;

import controller.exceptions.DIFException;

import java.util.ArrayList;
import java.util.HashMap;

import model.ejb.session.CredentialSessionUtil;
import model.interfaces.ServiceCredentialData;
import model.transferobjects.IMUser;
import model.transferobjects.IMUserDetail;

import modules.identitymanager.interfaces.IdentityManagerModule;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;

import tasks.DIFUserInterface;
import tasks.modules.DIFModules;

/**
 * A user of the identity manager, known by id: login, details and the service configurations
 * granted to the user, to the user's groups or to their parent groups.
 */
public class MessageDIFUser implements DIFUserInterface {

    private final IMUser user;

    public MessageDIFUser(Long userId) throws LDAPOperationException {
        // A failed lookup propagates as LDAPOperationException, so no instance is built without
        // this call succeeding.
        this.user = DIFModules.identityManager().user().getById(userId);
    }

    public String getLogin() {
        return user.getLoginName();
    }

    public HashMap<String, String> getUserDetails() throws DIFException {
        HashMap<String, String> details = new HashMap<String, String>();
        try {
            // If a key repeats, the last value read wins.
            for (IMUserDetail detail : DIFModules.identityManager().user().getDetails(user.getUserId())) {
                details.put(detail.getKey(), detail.getValue());
            }
        } catch (LDAPOperationException e) {
            throw new DIFException("Error reading the details of user " + user.getUserId(), e, 0);
        }
        return details;
    }

    /**
     * The config is not part of the check: a grant covers every configuration of the service.
     */
    public boolean hasPermission(Integer serviceConfigurationId, Short config) {
        try {
            IdentityManagerModule im = DIFModules.identityManager();
            ArrayList<Short> groups = new ArrayList<Short>();
            // Each group goes in before its parents, so a parent shared by two groups appears
            // twice in the list.
            for (Short groupId : im.user().getGroups(user.getUserId())) {
                groups.add(groupId);
                groups.addAll(im.group().getParentGroups(groupId));
            }
            for (ServiceCredentialData credential : CredentialSessionUtil.getLocalHome().create()
                    .getUserServiceConfigAccess(user.getUserId(), null, null, groups)) {
                // The first credential whose configuration id equals the requested one grants
                // access; a null argument never matches, because equals(null) is false.
                if (credential.getServiceConfigurationId().equals(serviceConfigurationId)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, whether in the identity manager, creating the bean or the query, is
            // printed and ends in false, so the user is refused.
            e.printStackTrace();
        }
        return false;
    }

    public boolean isUserLogged() {
        // Always true: a user built here counts as signed in.
        return true;
    }
}
