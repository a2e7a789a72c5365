package modules.identitymanager.interfaces;

import java.util.ArrayList;

import model.transferobjects.IMUser;
import model.transferobjects.IMUserDetail;
import model.transferobjects.IMUserIterator;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;

/**
 * User operations of the identity manager. An unknown user id or login name throws
 * {@link LDAPOperationException}; results are never null.
 */
public interface IMUserManager {

	/** @return the ids of all users */
	IMUserIterator getAll() throws LDAPOperationException;

	ArrayList<IMUserDetail> getDetails(Long userId) throws LDAPOperationException;

	/** @return the ids of the groups the user is a member of */
	ArrayList<Short> getGroups(Long userId) throws LDAPOperationException;

	IMUser getById(Long userId) throws LDAPOperationException;

	IMUser getByLoginname(String loginName) throws LDAPOperationException;

	/** Stores login name, name and base group of the user with the same id. */
	void update(IMUser user) throws LDAPOperationException;

	/**
	 * The group id comes first and the user id second; removeGroup uses the same order.
	 */
	void addGroup(Short groupId, Long userId) throws LDAPOperationException;

	void removeGroup(Short groupId, Long userId) throws LDAPOperationException;

	/**
	 * An unknown login name throws rather than returning false.
	 */
	boolean isPasswordValid(String loginName, String password) throws LDAPOperationException;
}
