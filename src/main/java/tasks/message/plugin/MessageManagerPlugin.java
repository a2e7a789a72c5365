package tasks.message.plugin;

import java.util.Calendar;

import tasks.message.AlertContext;
import tasks.message.ChannelMessage;

/**
 * handles message channel management.
 * 
 */
public interface MessageManagerPlugin {
	
	/**
	 * Every plugin implementation shares this single channel name.
	 */
	public final static String CHANNEL_NAME = "SMS";

	/**
	 * List of valid message manager actions.
	 * 
	 */
	public final static class Actions {

		/**
		 * Message service end date should be altered.
		 */
		public final static int ALTER_END_DATE = 1;

		/**
		 * Message service start date should be altered.
		 */
		public final static int ALTER_START_DATE = 0;

		/**
		 * Message service is altered to input status state.
		 */
		public final static int ALTER_STATUS = 2;

		/**
		 * Message service should be removed
		 */
		public final static int REMOVE_WHILE_VALID = 3;
	}

	/**
	 * Activates a message service.
	 * 
	 * @param shortCode
	 *            Service short code.
	 * @return true if sucessfully activated.
	 * @throws Exception
	 *             to the app.
	 */
	public boolean activateQueryService(String shortCode) throws Exception;

	/**
	 * Checks for a requested action to be allowed by the current plugin.
	 * 
	 * @param actionID
	 *            mirror of {@link Actions}.
	 */
	public boolean allowAction(int actionID);

	/**
	 * Creates a new message service.
	 * 
	 * @param shortCode
	 *            Short Code to be used.
	 * @param keyword
	 *            Service keyword.
	 * @param startDate
	 *            Service Start Date.
	 * @param endDate
	 *            Service End Date.
	 * @param statusActive
	 *            Active or not.
	 * @return the application service ID.
	 * @throws Exception
	 *             to the app.
	 */
	public int createMessageService(String shortCode, String keyword, Calendar startDate, Calendar endDate, boolean statusActive) throws Exception;

	/**
	 * Deactivates a message service.
	 * 
	 * @param shortCode
	 *            Service short code.
	 * @return true if sucessfully deactivated.
	 * @throws Exception
	 *             to the app.
	 */
	public boolean deActivateQueryService(String shortCode) throws Exception;

	/**
	 * Verify status of this plugin.
	 * 
	 * @return if this plugin is available or not.
	 */
	public boolean getPluginStatus();

	/**
	 * Removes a SMS service from the Provider.
	 * 
	 * @param shortCode
	 *            Service short code
	 * @return zero on success.
	 * @throws Exception
	 *             to the app.
	 */
	public int removeQueryService(String shortCode) throws Exception;

	/**
	 * Sends a message using the underline sms medium.
	 * 
	 * @param message
	 *            Message to be sent
	 * @throws Exception
	 *             to the app.
	 */
	public void sendMessage(ChannelMessage message, AlertContext ctx) throws Exception;

	/**
	 * Check for a message manager supported non-phone number identifier.
	 * 
	 * @param identifier
	 *            Contact identifier from the message channel.
	 * @return true if is valid.
	 * @throws Exception
	 *             to the app.
	 */
	public boolean validateChannelIdentifier(String identifier) throws Exception;

}
