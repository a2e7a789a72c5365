/*
 * Holds one background job: the constructor copies settings from DIFJobMandatoryProperties,
 * requires the fail service, success service and process to be non-null, configures the process
 * and starts it at once with this job as its DifProcessListener. The process reports back through
 * processedItem, logProcessError and processFinished. processFinished stops the process, records
 * the stop time and asks the DIFJobPool singleton to move the job to its finished pool, where
 * hasExpired later decides, from that stop time and the time-to-live, when it may be dropped.
 */
package tasks.job;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import util.dateutils.DateConverter;

/** DIFJob, or DIFProcess
 * 
 */
public final class DIFJob implements DifProcessListener{
	
	private String desc	=	null;
	private ArrayList<DIFJobErrorMessage> errorMsgs	=	null;
	/** Number of iterations before sleep. */
	private int execBeforeSleep =	-1;
	private DIFJobMandatoryServiceParams failServ =	null;
	private String jobId	=	null;
	/**
	 * Starts at -1 but the constructor sets it to 0 before the process starts.
	 */
	private int processedItens	=	-1;
	/** A Generic type to run on a new thread*/
	private DIFJobProcess processJob	=	null;
	/** Number of miliseconds to wait before next iteration. */
	private long sleepTime	=	-1;
	/**
	 * Epoch milliseconds set by processFinished; stays -1 until then.
	 */
	private long stoppedAt	=	-1;
	private DIFJobMandatoryServiceParams successServ	=	null;
	/**
	 * Milliseconds a finished job is kept; a negative value makes a finished job expire at once.
	 */
	private long timeToLiveAfterDeath	=	-1;
	private String title	=	null;

	/**
	 * @param props
	 * @param _jobId
	 * @throws NullPointerException
	 */
	public DIFJob(DIFJobMandatoryProperties props, String _jobId){
		setJobId(_jobId);
		
		setFailServ(props.getFailServ());
		// Each mandatory value is checked right after it is set, so a missing one throws before
		// the process is configured or started.
		if (getFailServ() == null) throw new NullPointerException("Mandatory property was null : FAIL SERVICE");
		setProcessJob(props.getProcessJob());
		if (getProcessJob() == null) throw new NullPointerException("Mandatory property was null : PROCESS JOB");
		setSuccessServ(props.getSuccessServ());
		if (getSuccessServ() == null) throw new NullPointerException("Mandatory property was null : SUCCESS SERVICE");

		setDesc(props.getDesc());
		setExecBeforeSleep(props.getExecBeforeSleep());
		setSleepTime(props.getSleepTime());
		setTitle(props.getTitle());
		// setTotalItem writes into the process, so it must run after the process is set and
		// checked.
		setTotalItem(props.getTotalItem());
		this.timeToLiveAfterDeath	=	props.getTimeToLive();
		
		setProcessItemNum(0);
		
		this.errorMsgs	=	new ArrayList<DIFJobErrorMessage>();
		
		// Only thread-based processes receive the sleep time and the iteration count before
		// sleeping.
		if (getProcessJob() instanceof DIFJobProcessThread)
			((DIFJobProcessThread)getProcessJob()).setDelayTime(this.sleepTime,this.execBeforeSleep);
		
		getProcessJob().setProperties(props.getProcessProperties());
		
		// The job starts running inside the constructor, before any caller, such as DIFJobPool,
		// has registered it.
		startProcess();
	}

	
	public void destroy(){
		getProcessJob().stopProcess();
	}
	
	public String getDesc() {
		return desc;
	}

	public List<DIFJobErrorMessage> getErrorMessages() {
		return this.errorMsgs;
	}

	protected int getExecBeforeSleep() {
		return execBeforeSleep;
	}
	
	public DIFJobMandatoryServiceParams getFailServ() {
		return failServ;
	}
	
	public String getJobId() {
		return jobId;
	}
	
	public int getProcessItemNum() {
		return this.processedItens;
	}
	
	private DIFJobProcess getProcessJob() {
		return processJob;
	}

	public byte getProcessStatus(){
		if (this.processJob == null){
			return DIFJobProcess.STOPPED;
		} else {
			return this.processJob.getProcessState();
		}
	}
	
	protected long getSleepTime() {
		return sleepTime;
	}
	
	public DIFJobMandatoryServiceParams getSuccessServ() {
		return successServ;
	}
	
	public String getTitle() {
		return title;
	}
	
	/** Returns the Total number of items to be processed. The negative values represent that value is unkown. */
	public long getTotalItem() {
		// Read from the process rather than a field, so it follows any change the process makes.
		return getProcessJob().getTotalItens();
	}
	
	public boolean hasExpired(){
		if (! hasJobFinished())
			return false;
		else{
			// Unfinished jobs never expire; otherwise the stop time, moved by the time-to-live
			// through DateConverter.addMilliseconds, is compared with the current time.
			if (this.timeToLiveAfterDeath < 0){
				return true;
			} else {
				Timestamp date	=	new Timestamp(this.stoppedAt);
				// The time to live is in milliseconds after the stop.
				DateConverter.addMilliseconds(date, this.timeToLiveAfterDeath);
				return date.before( new Timestamp(System.currentTimeMillis()) );
			}
		}
	}
	
	public synchronized boolean hasJobFinished(){
		// A missing process counts as finished.
		return getProcessJob() == null ? true : getProcessJob().getProcessState() == DIFJobProcess.STOPPED;
	}
	
	@Override
	public synchronized void logProcessError(DIFJobErrorMessage _erroMsg){
		this.errorMsgs.add(_erroMsg);
	}
	
	@Override
	public synchronized void processedItem(){
		// Synchronized, so two concurrent callbacks cannot both read the same count and lose an
		// increment.
		setProcessItemNum(getProcessItemNum()+1);
	}

	@Override
	public synchronized void processFinished(){
		// A failing stopProcess is ignored so the stop time and the pool handover still happen.
		try {
			getProcessJob().stopProcess();
		} catch (Throwable t){
			
		}
		this.stoppedAt	=	System.currentTimeMillis();
		try {
			// Pool errors are only printed; the callback never throws them back to the process.
			DIFJobPool.getInstance().jobHasFinished(this.getJobId());
		} catch (DIFJobNotFoundException e) {
			e.printStackTrace();
		} catch (DIFJobIllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	private void setDesc(String desc) {
		this.desc = desc;
	}
	
	private void setExecBeforeSleep(int execBeforeSleep) {
		this.execBeforeSleep = execBeforeSleep;
	}
	
	private void setFailServ(DIFJobMandatoryServiceParams failServ) {
		this.failServ = failServ;
	}
	
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	
	protected void setProcessItemNum(int processItem){
		this.processedItens	=	processItem;
	}
	
	private void setProcessJob(DIFJobProcess processJob) {
		this.processJob = processJob;
	}
	
	private void setSleepTime(long sleepTime) {
		this.sleepTime = sleepTime;
	}

	private void  setSuccessServ(DIFJobMandatoryServiceParams successServ) {
		this.successServ = successServ;
	}
	
	private void setTitle(String title) {
		this.title = title;
	}
	
	/** Sets the Total number of items to be processed. The negative values represent that value is unkown. */
	protected void setTotalItem(long totalItem) {
		getProcessJob().setTotalItens(totalItem);
	}
	
	private void startProcess(){
		// The listener is set before start so callbacks from a fast process already reach this
		// job.
		getProcessJob().setDifProcessListener(this);
		getProcessJob().startProcess();
	}
}
