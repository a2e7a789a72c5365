package stubs.identity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.transferobjects.IMUser;
import model.transferobjects.IMUserDetail;
import model.transferobjects.IMUserIterator;
import modules.identitymanager.interfaces.IMGroupManager;
import modules.identitymanager.interfaces.IMUserManager;
import modules.identitymanager.interfaces.IdentityManagerModule;
import pt.digitalis.utils.ldap.exception.LDAPOperationException;

/**
 * Stand-in for the identity directory (the sign-in service, LDAP in its day): users (id, login,
 * password, name, base group), groups with their parent, memberships and user details, kept in
 * memory and loaded from the classpath file {@code identity.properties} (format described there).
 * Changes live as long as the instance, which the registry keeps for the whole JVM.
 */
public class InMemoryIdentityManager implements IdentityManagerModule, IMUserManager, IMGroupManager {

	private static final String DATA_FILE = "/identity.properties";

	/** group id -> parent group id (null: none) */
	private final Map<Short, Short> groupParents = new HashMap<Short, Short>();

	private final Map<Long, IMUser> users = new TreeMap<Long, IMUser>();

	private final Map<Long, String> passwords = new HashMap<Long, String>();

	private final Map<Long, TreeSet<Short>> memberships = new HashMap<Long, TreeSet<Short>>();

	private final Map<Long, Map<String, String>> details = new HashMap<Long, Map<String, String>>();

	public InMemoryIdentityManager() {
		Properties p = new Properties();
		try (InputStream in = getClass().getResourceAsStream(DATA_FILE)) {
			if (in == null)
				throw new IllegalStateException(DATA_FILE + " is not on the classpath");
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + DATA_FILE, e);
		}
		Pattern groupKey = Pattern.compile("group\\.(\\d+)\\.name");
		Pattern userKey = Pattern.compile("user\\.(\\d+)\\.login");
		for (String key : p.stringPropertyNames()) {
			Matcher m = groupKey.matcher(key);
			if (m.matches()) {
				String parent = p.getProperty("group." + m.group(1) + ".parent");
				groupParents.put(Short.valueOf(m.group(1)), parent == null ? null : Short.valueOf(parent.trim()));
			}
		}
		for (String key : p.stringPropertyNames()) {
			Matcher m = userKey.matcher(key);
			if (!m.matches())
				continue;
			String prefix = "user." + m.group(1) + ".";
			Long id = Long.valueOf(m.group(1));
			String baseGroup = p.getProperty(prefix + "baseGroup");
			users.put(id, new IMUser(id, p.getProperty(key).trim(), p.getProperty(prefix + "name"),
					baseGroup == null ? null : Short.valueOf(baseGroup.trim())));
			passwords.put(id, p.getProperty(prefix + "password", ""));
			TreeSet<Short> groups = new TreeSet<Short>();
			for (String g : p.getProperty(prefix + "groups", "").split(",")) {
				if (g.trim().length() > 0)
					groups.add(Short.valueOf(g.trim()));
			}
			memberships.put(id, groups);
			Map<String, String> userDetails = new TreeMap<String, String>();
			for (String k : p.stringPropertyNames()) {
				if (k.startsWith(prefix + "detail."))
					userDetails.put(k.substring((prefix + "detail.").length()), p.getProperty(k));
			}
			details.put(id, userDetails);
		}
	}

	public IMUserManager user() {
		return this;
	}

	public IMGroupManager group() {
		return this;
	}

	public synchronized IMUserIterator getAll() {
		return new IMUserIterator(users.keySet());
	}

	public synchronized ArrayList<IMUserDetail> getDetails(Long userId) throws LDAPOperationException {
		find(userId);
		ArrayList<IMUserDetail> result = new ArrayList<IMUserDetail>();
		for (Map.Entry<String, String> e : details.get(userId).entrySet())
			result.add(new IMUserDetail(e.getKey(), e.getValue()));
		return result;
	}

	public synchronized ArrayList<Short> getGroups(Long userId) throws LDAPOperationException {
		find(userId);
		return new ArrayList<Short>(memberships.get(userId));
	}

	public synchronized IMUser getById(Long userId) throws LDAPOperationException {
		return new IMUser(find(userId));
	}

	public synchronized IMUser getByLoginname(String loginName) throws LDAPOperationException {
		return new IMUser(findByLogin(loginName));
	}

	public synchronized void update(IMUser user) throws LDAPOperationException {
		find(user.getUserId());
		for (IMUser other : users.values()) {
			if (!other.getUserId().equals(user.getUserId()) && other.getLoginName().equals(user.getLoginName()))
				throw new LDAPOperationException("Login name already in use: " + user.getLoginName());
		}
		users.put(user.getUserId(), new IMUser(user));
	}

	public synchronized void addGroup(Short groupId, Long userId) throws LDAPOperationException {
		find(userId);
		checkGroup(groupId);
		memberships.get(userId).add(groupId);
	}

	public synchronized void removeGroup(Short groupId, Long userId) throws LDAPOperationException {
		find(userId);
		memberships.get(userId).remove(groupId);
	}

	/** An unknown login is refused like a wrong password. */
	public synchronized boolean isPasswordValid(String loginName, String password) {
		try {
			return passwords.get(findByLogin(loginName).getUserId()).equals(password);
		} catch (LDAPOperationException e) {
			return false;
		}
	}

	public synchronized ArrayList<Short> getParentGroups(Short groupId) throws LDAPOperationException {
		checkGroup(groupId);
		ArrayList<Short> parents = new ArrayList<Short>();
		for (Short g = groupParents.get(groupId); g != null && !parents.contains(g) && !g.equals(groupId); g = groupParents.get(g))
			parents.add(g);
		return parents;
	}

	private IMUser find(Long userId) throws LDAPOperationException {
		IMUser user = users.get(userId);
		if (user == null)
			throw new LDAPOperationException("Unknown user id: " + userId);
		return user;
	}

	private IMUser findByLogin(String loginName) throws LDAPOperationException {
		for (IMUser user : users.values()) {
			if (user.getLoginName().equals(loginName))
				return user;
		}
		throw new LDAPOperationException("Unknown login name: " + loginName);
	}

	private void checkGroup(Short groupId) throws LDAPOperationException {
		if (!groupParents.containsKey(groupId))
			throw new LDAPOperationException("Unknown group id: " + groupId);
	}
}
