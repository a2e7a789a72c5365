package tasks.difadmin;

import util.html.QueryHtmlUtil;

/**
 * Holds a reference to a platform message plus an optional override text; the text is stored as
 * given and decoded only when read.
 */
class MessageIdentifier {
	private Long messageId;
	private Short provider;
	private String text;
	
	/** Constructor
	 * @param provider - The type of the error/success/warning/info message provider.
	 * @param messageId - The id of the object on the DIF Platform which represents the message
	 */
	public MessageIdentifier(Short provider, Long messageId) {
		this.provider = provider;
		this.messageId = messageId;
	}

	/** Constructor
	 * @param provider - The type of the error/success/warning/info message provider.
	 * @param messageId - The id of the object on the DIF Platform which represents the message
	 * @param text - the text of the exception,message,ou warning to display instead of the value defined in the DB.
	 */
	public MessageIdentifier(Short provider, Long messageId, String text) {
		this.provider = provider;
		this.messageId = messageId;
		this.text = text;
	}
	
	public Long getMessageId() {
		return messageId;
	}
	
	public Short getProvider() {
		return provider;
	}
	
	/**
	 * Returns null when no override text was set, so callers can fall back to the stored message;
	 * otherwise the stored text is decoded on every call.
	 */
	public String getText() {
		if (text!=null){
			return QueryHtmlUtil.decodeParameter(text);
		}else{
			return text;
		}
	}
	
	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}
	
	public void setProvider(Short provider) {
		this.provider = provider;
	}
	
	/**Value to show when the exception/message/warning occurs 
	 * @param text - the text of the exception,message,ou warning to display instead of the value defined in the DB.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
