package model.interfaces;

/**
 * A service configuration granted to a user or group, with the service it configures and its name.
 */
public class ServiceCredentialData {
	/**
	 * The granted configuration. The four fields after it name the service that this configuration
	 * belongs to.
	 */
	private final Integer serviceConfigurationId;
	private final Short providerId;
	private final Short applicationId;
	private final Short mediaId;
	private final String serviceId;
	private final String name;

	/**
	 * Arguments follow the field order: configuration id, provider, application, media, service
	 * id, then name.
	 */
	public ServiceCredentialData(Integer serviceConfigurationId, Short providerId, Short applicationId,
			Short mediaId, String serviceId, String name) {
		this.serviceConfigurationId = serviceConfigurationId;
		this.providerId = providerId;
		this.applicationId = applicationId;
		this.mediaId = mediaId;
		this.serviceId = serviceId;
		this.name = name;
	}

	public Integer getServiceConfigurationId() {
		return serviceConfigurationId;
	}

	public Short getProviderId() {
		return providerId;
	}

	public Short getApplicationId() {
		return applicationId;
	}

	public Short getMediaId() {
		return mediaId;
	}

	public String getServiceId() {
		return serviceId;
	}

	/**
	 * The service's description in the requested language, or the service id without one.
	 */
	public String getName() {
		return name;
	}
}
