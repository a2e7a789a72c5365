package modules.identitymanager.interfaces;

import java.util.ArrayList;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;

/**
 * Group operations of the identity manager.
 */
public interface IMGroupManager {

	/** @return all ancestors of the group, nearest first; an unknown group throws */
	ArrayList<Short> getParentGroups(Short groupId) throws LDAPOperationException;
}
