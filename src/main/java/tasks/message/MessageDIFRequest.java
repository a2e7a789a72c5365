/*
 * Builds a request from a QueryMessage and the sending user. The code, sender, content, channel
 * name and date are copied into fields. A new parameter map is then filled with the user's
 * details. The map must exist before addUserDetail runs, because that method writes into it.
 */
package tasks.message;

import controller.exceptions.DIFException;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import tasks.BaseDIFRequest;

public class MessageDIFRequest extends BaseDIFRequest {

	/**
	 * Message content key.
	 */
	public static final String CONTENT = "";

	/**
	 * Message date key.
	 */
	public static final String DATE = "";

	/**
	 * Message manager key.
	 */
	public static final String MESSAGE_MANAGER = "";

	/**
	 * Message request code key.
	 */
	public static final String MESSAGE_REQUEST_CODE = "";

	/**
	 * User identificator key.
	 */
	public static final String USER_IDENTIFIER = "";

	/**
	 * MessageDIFRequest content.
	 */
	private String content;

	/**
	 * MessageDIFRequest date.
	 */
	private Calendar date;

	/**
	 * MessageDIFRequest manager.
	 */
	private String messageManager;

	/**
	 * MessageDIFRequest code.
	 */
	private String msgRequestCode;

	/**
	 * User identifier.
	 */
	private String userId;

	/**
	 * Constructor
	 * 
	 * @param qMessage
	 * @param user
	 */
	public MessageDIFRequest(QueryMessage qMessage, MessageDIFUser user) {
		setMessageRequestCode(qMessage.getQueryCode());
		setUserIdentifier(qMessage.getSender());
		setContent(qMessage.getContent());
		setMessageManager(qMessage.getChannelName());
		setDate(qMessage.getDate());
		// The inherited parameters field is replaced here, so anything it held before is dropped.
		this.parameters = new HashMap<String, String>();
		loadParameters(qMessage);
		addUserDetail(user);
	}

	/**
	 * Copies the user's details into a local map first and then into parameters, where a key
	 * already present is overwritten by the user's value.
	 */
	private void addUserDetail(MessageDIFUser user) {
		// Only DIFException is caught. If getUserDetails throws it, no details are added and
		// construction still completes; a null user still fails.
		try {
			HashMap<String, String> details = new HashMap<String, String>();
			details.clear();
			details.putAll(user.getUserDetails());
			Iterator<String> iterator = details.keySet().iterator();
			String key;
			while (iterator.hasNext()) {
				key = iterator.next();
				this.parameters.put(key, details.get(key));
			}
		} catch (DIFException e) {
		}
	}

	public String getContent() {
		return this.content;
	}

	public Calendar getDate() {
		return date;
	}

	public String getMessageManager() {
		return this.messageManager;
	}

	public String getMessageRequestCode() {
		return this.msgRequestCode;
	}

	public String getUserIdentifier() {
		return userId;
	}

	private void loadParameters(QueryMessage qMessage) {
	}

	private void setContent(String content) {
		this.content = content;
	}

	/**
	 * Unlike the other setters this one is public, so the date can be replaced after construction.
	 */
	public void setDate(Calendar date) {
		this.date = date;
	}

	private void setMessageManager(String smsManager) {
		this.messageManager = smsManager;
	}

	private void setMessageRequestCode(String smsRequestCode) {
		this.msgRequestCode = smsRequestCode;
	}

	private void setUserIdentifier(String userId) {
		this.userId = userId;
	}
}
