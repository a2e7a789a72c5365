/*
 * Immutable holder of one language row: its id, its provider, a name and the id of the message
 * that describes it.
 */
package model.interfaces;

/**
 * A language; its description is the translated message getDescriptionMessageId().
 */
public class LanguageData {
	private final Short languageId;
	private final Short providerId;
	private final String name;
	private final Long descriptionMessageId;

	/**
	 * Every field is final and has no setter, so the values never change after construction.
	 */
	public LanguageData(Short languageId, Short providerId, String name, Long descriptionMessageId) {
		this.languageId = languageId;
		this.providerId = providerId;
		this.name = name;
		this.descriptionMessageId = descriptionMessageId;
	}

	public Short getLanguageId() {
		return languageId;
	}

	public Short getProviderId() {
		return providerId;
	}

	public String getName() {
		return name;
	}

	public Long getDescriptionMessageId() {
		return descriptionMessageId;
	}
}
