/*
 * Request that carries an alert id and a user id alongside the inherited parameters map.
 */
package tasks.message;

import java.util.HashMap;

import tasks.BaseDIFRequest;

public class AlertRequest extends BaseDIFRequest {
	private String	alertId;
	private String	userId;
	
	public AlertRequest() {
		super();
		
		// Starts the inherited map empty. loadParameters then merges entries into it, and later
		// values replace earlier ones for the same key.
		this.parameters = new HashMap<String, String>();
	}

	public String getAlertId() {
		return alertId;
	}

	public String getUserId() {
		return userId;
	}

	public void loadParameters(HashMap<String, String> params) {
		this.parameters.putAll(params);
	}

	public void setAlertId(String alertId) {
		this.alertId = alertId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
