/*
 * Immutable value for one parameter row, holding the group id, key and value that
 * ParameterSessionLocal.getAllParameters reads in key order.
 */
package model.interfaces;

/**
 * One key/value parameter of a parameter group.
 */
public class ParameterData {
	private final Integer parameterGroupId;
	private final String key;
	private final String value;

	public ParameterData(Integer parameterGroupId, String key, String value) {
		this.parameterGroupId = parameterGroupId;
		this.key = key;
		this.value = value;
	}

	public Integer getParameterGroupId() {
		return parameterGroupId;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
