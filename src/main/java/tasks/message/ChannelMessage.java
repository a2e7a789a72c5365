/*
 * Plain holder for an outgoing message's sender, subject, body and destinations. The destinations
 * array is stored and returned as the same reference, not a copy.
 */
package tasks.message;

public class ChannelMessage {

	private String		body;
	private String[]	destinations;
	private String		sender;
	private String		subject;

	public String getBody() {
		return body;
	}

	public String[] getDestinations() {
		return destinations;
	}

	public String getSender() {
		return sender;
	}

	public String getSubject() {
		return subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setDestinations(String[] destinations) {
		this.destinations = destinations;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
