package tasks.job;

import java.util.HashMap;
import java.util.Map;

/**
 * Mutable builder for a job; fields left at -1 or null keep those defaults, and the process
 * properties map is never null.
 */
public class DIFJobMandatoryProperties{
	private String desc	=	null;
	private int execBeforeSleep	=	-1;
	private DIFJobMandatoryServiceParams failServ	=	null;
	private DIFJobProcess processJob	=	null;
	private HashMap<String,Object> processProps;
	private long sleepTime	=	-1;
	private DIFJobMandatoryServiceParams successServ	=	null;
	private long timeToLive	=	-1;
	private String title	=	null;
	private long totalItem	=	-1;
	
	public DIFJobMandatoryProperties(){
		this.processProps	=	new HashMap<String, Object>();
	}
	
	/**
	 * @param _title The title of the Job.
	 * @param _desc A brief description of the Job. 
	 * @param _totalItem The total number of items present for processing. Negative value defines this is variable. 
	 * @param _successServ If the user should receive notification on success, this variable should be filled.
	 * @param _failServ If the user should receive notification on fail, this variable should be filled.
	 * @param _processJob The implemented processor.
	 * @param _sleepTime The defined delay time between iterations of the process
	 * @param _execBeforeSleep Number of iterations before going to sleep
	 * @param _timeToLive After a finished process, this is the TTL of the process' result status.
	 */
	public DIFJobMandatoryProperties(String _title, String _desc,int _totalItem, DIFJobMandatoryServiceParams _successServ, DIFJobMandatoryServiceParams  _failServ,
						DIFJobProcess _processJob, int _sleepTime, int _execBeforeSleep,long _timeToLive){
		this.processProps	=	new HashMap<String, Object>();
		setDesc(_desc);
		setExecBeforeSleep(_execBeforeSleep);
		setFailServ(_failServ);
		setProcessJob(_processJob);
		setSleepTime(_sleepTime);
		setSuccessServ(_successServ);
		setTitle(_title);
		setTotalItem(_totalItem);
		setTimeToLive(_timeToLive);
	}
	
	/**
	 * Copies the given entries into the existing map; keys already present are overwritten.
	 */
	public void addProcessProperties(Map<String, Object> props){
		this.processProps.putAll(props);
	}
	
	public void addProcessProperty(String key, Object value){
		this.processProps.put(key, value);
	}
	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @return the execBeforeSleep
	 */
	public int getExecBeforeSleep() {
		return execBeforeSleep;
	}

	/**
	 * @return the failServ
	 */
	public DIFJobMandatoryServiceParams getFailServ() {
		return failServ;
	}

	/**
	 * @return the processJob
	 */
	public DIFJobProcess getProcessJob() {
		return processJob;
	}

	/**
	 * Returns the live map, so changes made by the caller affect these properties too.
	 */
	public Map<String, Object> getProcessProperties(){
		return this.processProps;
	}
	
	public Object getProcessProperty(String key){
		return this.processProps.get(key);
	}
	/**
	 * @return the sleepTime
	 */
	public long getSleepTime() {
		return sleepTime;
	}

	/**
	 * @return the successServ
	 */
	public DIFJobMandatoryServiceParams getSuccessServ() {
		return successServ;
	}

	/**
	 * @return the timeToLive
	 */
	public long getTimeToLive() {
		return timeToLive;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the total
	 */
	public long getTotalItem() {
		return totalItem;
	}
	/**
	 * @param desc the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
	/**
	 * @param execBeforeSleep the execBeforeSleep to set
	 */
	public void setExecBeforeSleep(int execBeforeSleep) {
		this.execBeforeSleep = execBeforeSleep;
	}
	/**
	 * @param failServ the failServ to set
	 */
	public void setFailServ(DIFJobMandatoryServiceParams failServ) {
		this.failServ = failServ;
	}
	/**
	 * @param processJob the processJob to set
	 */
	public void setProcessJob(DIFJobProcess processJob) {
		this.processJob = processJob;
	}
	/**
	 * @param sleepTime the sleepTime to set
	 */
	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}
	/**
	 * @param successServ the successServ to set
	 */
	public void setSuccessServ(DIFJobMandatoryServiceParams successServ) {
		this.successServ = successServ;
	}
	/**
	 * @param timeToLive the timeToLive to set
	 */
	public void setTimeToLive(long timeToLive) {
		this.timeToLive = timeToLive;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param total the total to set
	 */
	public void setTotalItem(long total) {
		this.totalItem = total;
	}
	
}
