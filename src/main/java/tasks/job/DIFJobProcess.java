package tasks.job;

import java.util.Map;

/** This class is a generic type to be run in a <b>DIFJob</b>.<br/>
 * It's up to developer to manage itself all the process of the task.
 * Although the user of this class needs to use the <b>DIFJob</b> to manage each Process,
 * beware that a DIFJob can manage multiple "Process" concurrently, but only one set of mandatory properties
 * is defined by job.
 */

public interface DIFJobProcess {
	
	public static final byte STARTING	=	0x00;
	public static final byte RUNNING	=	0x01;
	public static final byte PAUSED		=	0x02;
	public static final byte STOPING	=	0x03;
	public static final byte STOPPED	=	0x04;
	
	/**	Returns the current state of the process.
	 * 
	 * @return
	 */
	public byte getProcessState();
	
	/**
	 * This method ensures that the listener of the Process knows where to find information about the progress of the job.
	 */
	abstract void setDifProcessListener(DifProcessListener listener);
	
	public long getTotalItens();
		
	public void setTotalItens(long totalItens);
	
	public Map<String,Object> getProperties();

	/** Only processed by DIFJobs with process properties. 
	 * @param props A List of Properties to be inserted in the process.All properties are in a pair : identifier and value.
	 */
	public void setProperties(Map<String,Object> props);
	
	abstract void startProcess();
	abstract void stopProcess();
}
