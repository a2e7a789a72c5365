package tasks.difadmin;

/**
 * Aggregates information about the message to be translated.
 */
class MessageData {
	private String label;
	private Long messageId;
	private Short provider;
	private String type;
	
	/**
	 * Creates a new MessageData.
	 * 
	 * @param messageId
	 * @param provider
	 * @param label
	 * @param type
	 */
	public MessageData(Long messageId, Short provider, String label, String type) {
		this.messageId = messageId;
		this.provider = provider;
		this.label = label;
		this.type = type;
	}
	
	public String getLabel() {
		return label;
	}
	
	public Long getMessageId() {
		return messageId;
	}
	
	public Short getProvider() {
		return provider;
	}
	
	public String getType() {
		return type;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}
	
	public void setProvider(Short provider) {
		this.provider = provider;
	}
	
	public void setType(String type) {
		this.type = type;
	}
}
