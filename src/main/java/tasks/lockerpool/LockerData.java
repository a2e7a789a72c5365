package tasks.lockerpool;

/**
 * Lock record for a key; its creation and last-action times are set equal when it is made and are
 * compared in milliseconds.
 */
public class LockerData {

	private Long	codigo;
	private String	sessionId;
	private long	timeLastAction;
	private long	timeOfCreation;

	public LockerData(Long codPauta, String sessionId) {
		this.codigo = codPauta;
		this.timeOfCreation = System.currentTimeMillis();
		this.timeLastAction = timeOfCreation;
		this.sessionId = sessionId;
	}

	/**
	 * @return the codigo
	 */
	public Long getCodigo() {
		return codigo;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @return the timeLastAction
	 */
	public long getTimeLastAction() {
		return timeLastAction;
	}

	/**
	 * @return the timeOfCreation
	 */
	public long getTimeOfCreation() {
		return timeOfCreation;
	}

	/**
	 * @param codigo
	 *            the codigo to set
	 */
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @param timeLastAction
	 *            the timeLastAction to set
	 */
	public void setTimeLastAction(long timeLastAction) {
		this.timeLastAction = timeLastAction;
	}

	/**
	 * @param timeOfCreation
	 *            the timeOfCreation to set
	 */
	public void setTimeOfCreation(long timeOfCreation) {
		this.timeOfCreation = timeOfCreation;
	}

}
