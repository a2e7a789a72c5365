package tasks.job;

/**
 * Pairs a user-facing message with the raw error text returned by the server for one failed item.
 */
public final class DIFJobErrorMessage{
	
	private String execCodeMsg	=	null;
	private String translatedMsg	=	null;
	
	/**
	 * @param _errorDesc A mensagem traduzida para ser apresentada ao utilizador. Normalmente traduzido para um idioma amigável.
	 * @param _errorExc A mensagem de erro retornada pelo servidor para identificar a razão do erro.
	 */
	public DIFJobErrorMessage(String _errorDesc, String _errorExc){
		setExecCodeMsg(_errorExc);
		setTranslatedMsg(_errorDesc);
	}
	
	/**
	 * @return the execCodeMsg
	 */
	public String getExecCodeMsg() {
		return execCodeMsg;
	}
	/**
	 * @return the translatedMsg
	 */
	public String getTranslatedMsg() {
		return translatedMsg;
	}
	/**
	 * @param _execCodeMsg the execCodeMsg to set
	 */
	private void setExecCodeMsg(String _execCodeMsg) {
		this.execCodeMsg = _execCodeMsg;
	}
	/**
	 * @param _translatedMsg the translatedMsg to set
	 */
	private void setTranslatedMsg(String _translatedMsg ) {
		this.translatedMsg = _translatedMsg;
	}
	
}
