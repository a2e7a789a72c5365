/*
 * Identity manager user with a fixed id and an editable login name, name and base group.
 * UserDetailedInfo keeps a loaded copy and an editable copy and compares them through equals to
 * detect changes.
 */
package model.transferobjects;

/**
 * A user of the identity manager: id, login name, name and base group.
 */
public class IMUser {

	private final Long userId;

	private String loginName;

	private String name;

	private Short baseGroupId;

	public IMUser(Long userId, String loginName, String name, Short baseGroupId) {
		this.userId = userId;
		this.loginName = loginName;
		this.name = name;
		this.baseGroupId = baseGroupId;
	}

	/** Copy constructor. */
	public IMUser(IMUser other) {
		this(other.userId, other.loginName, other.name, other.baseGroupId);
	}

	public Long getUserId() {
		return userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Short getBaseGroupId() {
		return baseGroupId;
	}

	public void setBaseGroupId(Short baseGroupId) {
		this.baseGroupId = baseGroupId;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IMUser))
			return false;
		IMUser u = (IMUser) o;
		// Null-safe comparison of all four fields, so any edit makes two copies unequal.
		return same(userId, u.userId) && same(loginName, u.loginName) && same(name, u.name)
				&& same(baseGroupId, u.baseGroupId);
	}

	@Override
	public int hashCode() {
		// Hashes the id only. Equal users share an id, and edits leave the hash unchanged.
		return userId == null ? 0 : userId.hashCode();
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
