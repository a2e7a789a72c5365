package tasks.job;

/**
 * Immutable set of four strings naming the service to notify; values are stored as given, null
 * included.
 */
public final class DIFJobMandatoryServiceParams{
	private String app	=	null;
	private String med	=	null;
	private String srv	=	null;
	private String stg	=	null;
	
	public DIFJobMandatoryServiceParams(String _app,String _med,String _srv,String _stg){
		setApplication(_app);
		setMedia(_med);
		setService(_srv);
		setStage(_stg);
	}
	
	/**
	 * @return the app
	 */
	public String getApplication() {
		return app;
	}
	/**
	 * @return the med
	 */
	public String getMedia() {
		return med;
	}
	/**
	 * @return the srv
	 */
	public String getService() {
		return srv;
	}
	/**
	 * @return the stg
	 */
	public String getStage() {
		return stg;
	}
	/**
	 * @param app the app to set
	 */
	private void setApplication(String app) {
		this.app = app;
	}
	/**
	 * @param med the med to set
	 */
	private void setMedia(String med) {
		this.med = med;
	}
	/**
	 * @param srv the srv to set
	 */
	private void setService(String srv) {
		this.srv = srv;
	}
	/**
	 * @param stg the stg to set
	 */
	private void setStage(String stg) {
		this.stg = stg;
	}
}
