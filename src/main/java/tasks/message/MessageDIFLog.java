/*
 * Creates one log entry through the data-storage session bean and keeps its id, so later updateLog
 * calls change that same entry. Each call obtains a session from the local home. Any failure is
 * wrapped in a DIFException with code 6 and the original exception as cause.
 */
package tasks.message;

import controller.exceptions.DIFException;

import model.ejb.session.DataStorageSessionLocal;
import model.ejb.session.DataStorageSessionUtil;
import model.interfaces.LogData;

import tasks.DIFLogInterface;

public class MessageDIFLog implements DIFLogInterface{
	
	/**
	 * Passed as the configuration id to every log this class creates.
	 */
	private static final Integer SERVICE_CONFIGURATION_ID = new Integer(218);
	private String logId = null;
	private String loginname = null;
	
	public MessageDIFLog(String loginname) {
		setLoginname(loginname);
	}
	
	public void createLog() throws DIFException {
		createLog("OK", null);		
	}

	public void createLog(String status) throws DIFException {
		createLog(status, null);
	}

	public void createLog(String status, String message) throws DIFException {
	
		try {
			DataStorageSessionLocal dataStorage = DataStorageSessionUtil.getLocalHome().create();
			LogData logData = dataStorage.createLog(SERVICE_CONFIGURATION_ID, status, message, getLoginname());
			// The kept id is what routes updateLog to an update; calling createLog again replaces
			// it, so later updates go to the newer entry.
			logId = logData.getLogId();
	
		} catch (Exception e) {
			throw new DIFException("Error creating log.", e, 6);
		}	
		
	}

	private String getLoginname() {
	
		return loginname;
	}

	private void setLoginname(String loginname) {
	
		this.loginname = loginname;
	}

	public void updateLog(String status) throws DIFException {
	
		updateLog(status, null);	
	}

	public void updateLog(String status, String message) throws DIFException {
	
		try {
			// With no id yet, the first update creates the entry with the given status and
			// message, so that status is still recorded.
			if (logId == null) {
				createLog(status, message);
			} else {
				DataStorageSessionLocal dataStorage = DataStorageSessionUtil.getLocalHome().create();
				dataStorage.updateLog(logId, status, message);
			}
		} catch (Exception e) {
			throw new DIFException("Error updating log. (LogId = " + logId + ")", e, 6);
		}
		
	}

}
