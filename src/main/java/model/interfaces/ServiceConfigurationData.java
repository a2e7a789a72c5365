package model.interfaces;

/**
 * The configuration of a service: its id (what credentials grant) and whether it is public.
 */
public class ServiceConfigurationData {
	private final Integer serviceConfigurationId;
	/**
	 * Read with ResultSet.getBoolean, so a SQL NULL in the column arrives as false.
	 */
	private final boolean publico;

	public ServiceConfigurationData(Integer serviceConfigurationId, boolean publico) {
		this.serviceConfigurationId = serviceConfigurationId;
		this.publico = publico;
	}

	public Integer getServiceConfigurationId() {
		return serviceConfigurationId;
	}

	public boolean getPublico() {
		return publico;
	}
}
