package model.interfaces;

/**
 * An application of a provider, with the group that holds its parameters.
 */
public class ApplicationData {
	private final Short providerId;
	private final Short applicationId;
	/**
	 * Null when the application has no parameter group. ParameterSessionLocal then refuses to
	 * write parameters to it.
	 */
	private final Integer parameterGroupId;

	public ApplicationData(Short providerId, Short applicationId, Integer parameterGroupId) {
		this.providerId = providerId;
		this.applicationId = applicationId;
		this.parameterGroupId = parameterGroupId;
	}

	public Short getProviderId() {
		return providerId;
	}

	public Short getApplicationId() {
		return applicationId;
	}

	public Integer getParameterGroupId() {
		return parameterGroupId;
	}
}
