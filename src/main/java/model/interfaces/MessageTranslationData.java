/*
 * Mutable bean for one translated message text, keyed by provider and message id. It can be built
 * empty and filled through setters, or built in one step.
 */
package model.interfaces;

/**
 * The text of one message of a provider in one language.
 */
public class MessageTranslationData {
	private Long messageId;
	private Short providerId;
	private String messageText;

	public MessageTranslationData() {
	}

	/**
	 * Takes the provider first, then the message id and text, which is not the order the fields
	 * are declared in.
	 */
	public MessageTranslationData(Short providerId, Long messageId, String messageText) {
		this.providerId = providerId;
		this.messageId = messageId;
		this.messageText = messageText;
	}

	public Long getMessageId() {
		return messageId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}

	public Short getProviderId() {
		return providerId;
	}

	public void setProviderId(Short providerId) {
		this.providerId = providerId;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}
}
