/*
 * Looks up a stage and a service configuration by provider, application, media and service through
 * DIFDatabase.queryOne, turning the first result row into a StageData or ServiceConfigurationData.
 * The text passed first names the record sought, and a missing row throws DIFModelException.
 */
package model.ejb.session;

import model.exceptions.DIFModelException;
import model.interfaces.ServiceConfigurationData;
import model.interfaces.StageData;

/**
 * Reads the stages and configurations of services.
 */
public class ServiceSessionLocal {

	/** The stage; throws DIFModelException when there is none. */
	public StageData getStage(short provider, short application, short media, String serviceId, short stage)
			throws DIFModelException {
		// Columns map by position: stage_id becomes the Integer id through DIFDatabase.getInteger,
		// then business class, view and validator as strings. The five key values bind to the
		// placeholders in the same order.
		return DIFDatabase.queryOne("Stage " + stage + " of service " + serviceId, "SELECT stage_id, business_class,"
				+ " view, validator FROM stage WHERE providerid = ? AND applicationid = ? AND mediaid = ?"
				+ " AND serviceid = ? AND stage = ?", rs -> new StageData(DIFDatabase.getInteger(rs, 1),
				rs.getString(2), rs.getString(3), rs.getString(4)), provider, application, media, serviceId, stage);
	}

	/** The service's configuration (the lowest id); throws DIFModelException when there is none. */
	public ServiceConfigurationData getServiceConfiguration(Short provider, Short application, Short media,
			String serviceId) throws DIFModelException {
		// ORDER BY service_configuration_id puts the lowest id first when a service has several
		// configurations. publico is read with getBoolean, so a SQL NULL becomes false.
		return DIFDatabase.queryOne("Configuration of service " + serviceId, "SELECT service_configuration_id,"
				+ " publico FROM service_configuration WHERE providerid = ? AND applicationid = ? AND mediaid = ?"
				+ " AND serviceid = ? ORDER BY service_configuration_id", rs -> new ServiceConfigurationData(
				DIFDatabase.getInteger(rs, 1), rs.getBoolean(2)), provider, application, media, serviceId);
	}
}
