package tasks.message;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Serializable entity used by message Dif.
 * 
 */
public class QueryMessage implements Serializable {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Message channel name.
	 */
	private String channelName;

	/**
	 * Message content.
	 */
	private String content;

	/**
	 * Message date.
	 */
	private Calendar date;

	/**
	 * Message query code.
	 */
	private String queryCode;

	/**
	 * Message sender.
	 */
	private String sender;

	/**
	 * 
	 * @return the channelName.
	 */
	public String getChannelName() {
		return this.channelName;
	}

	/**
	 * 
	 * @return the content.
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 
	 * @return query date.
	 */
	public Calendar getDate() {
		return this.date;
	}

	/**
	 * 
	 * @return the query code.
	 */
	public String getQueryCode() {
		return this.queryCode;
	}

	/**
	 * 
	 * @return the sender.
	 */
	public String getSender() {
		return this.sender;
	}

	/**
	 * Sets the channelName.
	 * 
	 * @param channelName
	 *            The channelName to set.
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * Sets the content.
	 * 
	 * @param content
	 *            The content to set.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Sets the date.
	 * 
	 * @param date
	 *            The date to set.
	 */
	public void setDate(Calendar date) {
		this.date = date;
	}

	/**
	 * Sets the queryCode.
	 * 
	 * @param queryCode
	 *            The queryCode to set.
	 */
	public void setQueryCode(String queryCode) {
		this.queryCode = queryCode;
	}

	/**
	 * Sets the sender.
	 * 
	 * @param sender
	 *            The sender to set.
	 */
	public void setSender(String sender) {
		this.sender = sender;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer retValue = new StringBuffer();
		retValue.append("SMSQuery instance; QueryCode - ");
		retValue.append(this.queryCode);
		retValue.append(" ; Msisdn - ");
		retValue.append(this.sender);
		retValue.append(" ; Content - ");
		retValue.append(this.content);
		return retValue.toString();
	}
}
