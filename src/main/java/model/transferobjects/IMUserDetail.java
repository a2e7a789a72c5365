package model.transferobjects;

/**
 * One detail (key and value, e.g. "email") of an identity manager user.
 */
public class IMUserDetail {

	/**
	 * When added to UserDetailedInfo, a repeated key replaces the earlier value.
	 */
	private final String key;

	private final String value;

	public IMUserDetail(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
