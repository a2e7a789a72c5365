/*
 * Base for job processes that each run on their own thread and publish a state byte that other
 * threads can read. startProcess raises a volatile run flag and then starts the thread.
 * stopProcess and destroy lower that flag, so code on the thread can poll mayProcessData to know
 * when to end. Once setDelayTime arms throttling, each pause call counts one item and, when the
 * count runs out, sleeps the calling thread while the state shows PAUSED.
 */
package tasks.job;

import java.util.Map;

public abstract class DIFJobProcessThread extends Thread implements DIFJobProcess {

	/**
	 * While this field or perItensProcessed keeps its default of -1, mayPause is false and pause
	 * does nothing.
	 */
	private long	delayTime			= -1;
	private int		itensTillPause		= -1;
	protected DifProcessListener listener				= null;
	private int		perItensProcessed	= -1;
	private volatile boolean	processData			= false;

	private volatile byte	processState		= STARTING;

	protected Map<String, Object>	properties;
	protected long		totalItens;

	@Override
	public synchronized void destroy() {
		processData = false;
	}

	protected long getDelayTime() {
		return delayTime;
	}

	protected DifProcessListener getDifProcessListener() {
		return listener;
	}

	protected int getPerItensProcessed() {
		return perItensProcessed;
	}

	@Override
	public byte getProcessState() {
		return processState;
	}

	@Override
	public Map<String, Object> getProperties() {
		return properties;
	}

	@Override
	public long getTotalItens() {
		return totalItens;
	}

	private boolean mayPause() {
		return getDelayTime() > 0 && getPerItensProcessed() > 0;
	}

	protected boolean mayProcessData() {
		return processData;
	}

	public void pause() throws InterruptedException {
		if (mayPause()) {
			// The post-decrement makes the sleep come on every perItensProcessed + 1 calls. With
			// 3, the checks see 3, 2, 1 and then 0, so the fourth call sleeps and resets the
			// counter.
			if (this.itensTillPause-- <= 0) {
				setProcessState(PAUSED);
				sleep(getDelayTime());
				this.itensTillPause = getPerItensProcessed();
				setProcessState(RUNNING);
			}
		}		
	}

	private void setDelayTime(long delayTime) {
		this.delayTime = delayTime;
	}

	protected void setDelayTime(long _delayTime, int _perItensProcessed) {
		// Non-positive values are ignored and leave any earlier settings in place.
		if (_delayTime > 0 && _perItensProcessed > 0) {
			this.setDelayTime(_delayTime);
			this.setPerItensProcessed(_perItensProcessed);
			this.itensTillPause = getPerItensProcessed();
		}		
	}

	@Override
	public void setDifProcessListener(DifProcessListener _listener) {
		this.listener = _listener;		
	}

	private void setPerItensProcessed(int perItensProcessed) {
		this.perItensProcessed = perItensProcessed;
	}

	protected void setProcessState(byte _state) {
		this.processState = _state;		
	}

	@Override
	public void setProperties(Map<String, Object> props) {
		this.properties = props;		
	}

	@Override
	public void setTotalItens(long itemCount) {
		this.totalItens = itemCount;		
	}

	@Override
	public void startProcess() {
		this.processData = true;
		this.start();
	}

	@Override
	public void stopProcess() {
		// The state goes from STOPING to STOPPED around destroy(); the Quartz caller polls for STOPPED
		// to know the process has stopped.
		this.setProcessState(STOPING);
		this.destroy();
		this.setProcessState(STOPPED);		
	}
}
