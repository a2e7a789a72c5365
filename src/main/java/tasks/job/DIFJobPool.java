/*
 * Singleton registry of DIFJob instances keyed by id, split into an active table and a finished
 * table. createJob and getJob with properties build and register jobs, which start running when
 * constructed; when a job reports completion, jobHasFinished moves it from active to finished. A
 * cleaner thread started by the constructor scans the finished table every ten minutes and removes
 * jobs whose hasExpired is true. Most methods synchronize on the pool instance, and the cleaner
 * takes the same lock while scanning.
 */
package tasks.job;

import java.util.Enumeration;
import java.util.Hashtable;

public final class DIFJobPool{

	class FinishedProcessesCleaner extends Thread{
		private static final long SLEEP_TIME	=	600000;
		private boolean process	=	true;
		
		@Override
		public void destroy(){
			// Only clears the flag; the loop ends after its current sleep, up to ten minutes
			// later.
			this.process	=	false;
		}
		
		@Override
		public void run(){
			while (this.process){
				// Locks the pool instance, so createJob cannot remove a job while the keys are read.
				synchronized(DIFJobPool.this){
					Enumeration<String> keys	=	finishedJobs.keys();
					while (keys.hasMoreElements()){
						String key	=	keys.nextElement();
						DIFJob job	=	finishedJobs.get(key);
						if (job.hasExpired()){
							removeFinishedJob(key);
						}
					}
				}
				try {
					// An interrupt is printed and the loop goes on, so only the flag ends the
					// thread.
					Thread.sleep(SLEEP_TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	   
	private static DIFJobPool instance = null;

	/**
	    Static method to return the Singleton instance.
	 */
	public static synchronized DIFJobPool getInstance(){
		if (instance == null){
			synchronized (DIFJobPool.class) {
				instance = new DIFJobPool();
			}
		}

		return instance;
	}
	private Hashtable<String, DIFJob> finishedJobs	=	null;
	private Hashtable<String, DIFJob> jobs	=	null;
	
	
	private DIFJobPool(){
		this.jobs	=	new Hashtable<String, DIFJob>();
		this.finishedJobs	=	new Hashtable<String, DIFJob>();
		new FinishedProcessesCleaner().start();
	}
	
	private synchronized void addJob(String _jobId,DIFJob _job) throws DIFJobAlreadyExistException{
		// getJob checks both tables, so an id held by a finished job also blocks adding.
		DIFJob job	=	getJob(_jobId);
		if ( job != null ){
			throw new DIFJobAlreadyExistException("Duplicated/Invalid key for DIFJob. A DIFJob already exists with that key. (Key = "+ _jobId +")");
		}
		this.jobs.put(_jobId, _job);
	}

	/**
	 * @param _jobId
	 * @param _props
	 * @param _forceIfFinished
	 * @throws DIFJobAlreadyExistException
	 */
	public synchronized DIFJob createJob(String _jobId,DIFJobMandatoryProperties _props,boolean _forceIfFinished) throws DIFJobAlreadyExistException{
		DIFJob job	=	getActiveJob(_jobId);
		if ((job) != null){
			throw new DIFJobAlreadyExistException("A DIFJob already exists with the same key. Job is currently in the active pool. (key = " + _jobId + ")");
		}
		job	=	getFinishedJob(_jobId);
		// With force, a finished job with the same id is removed and its process stopped before
		// the new job replaces it; without force, any existing id throws.
		if (job != null && !_forceIfFinished){
			throw new DIFJobAlreadyExistException("A DIFJob already exists with the same key. Job is currently in the finnished pool.  (key = " + _jobId + ")");
		} else {
			if (job != null){
				removeFinishedJob(job.getJobId());
				job.destroy();
			}
		}
		
		// Constructing the job starts its process before addJob registers it.
		job	=	new DIFJob(_props,_jobId);
		addJob(_jobId, job);
		return getJob(_jobId);
	}
	
	public synchronized DIFJob getActiveJob(String _jobId){
		return this.jobs.get(_jobId);
	}

	private DIFJob getFinishedJob(String _jobId){
		return this.finishedJobs.get(_jobId);
	}
	
	public synchronized  DIFJob getJob(String _jobId){
		DIFJob job	=	getActiveJob(_jobId);
		return (job != null ? job : getFinishedJob(_jobId));
	}
	
	/**
	 * Returns an existing active or finished job as is, ignoring the given properties; only an
	 * unknown id creates and starts a new job.
	 */
	public synchronized DIFJob getJob(String _jobId,DIFJobMandatoryProperties _props){
		DIFJob job	=	getJob(_jobId);
		if (job	== null){
			job	=	getFinishedJob(_jobId);
			if (job == null){
				job	=	new DIFJob(_props, _jobId);
				try {
					addJob(_jobId,job);
				} catch (DIFJobAlreadyExistException e) {
					// Wrapped because the method declares no checked exception;
					// DIFJobSynchronizationException must therefore be unchecked.
					throw new DIFJobSynchronizationException(e);
				}
				job = getJob(_jobId);
			}
		}
		
		return job ;
	}

	
	public synchronized void jobHasFinished(String _jobId) throws DIFJobNotFoundException, DIFJobIllegalStateException{
		DIFJob job	=	getJob(_jobId);
		if ( job == null){
			throw new DIFJobNotFoundException("DIFJob with "+ _jobId + " ID does not exist or it's not active.");
		}
		
		// Only jobs whose process reports STOPPED, or has none, are moved to the finished table.
		if (job.hasJobFinished()){
			moveToFinishedJob(_jobId);
		} else {
			throw new DIFJobIllegalStateException("DIFJob cannot be finished.");
		}
		
	}
	
	private synchronized void moveToFinishedJob(String _jobId){
		// The job removed from the active table is stored under the same id in the finished table.
		this.finishedJobs.put(_jobId, removeJob(_jobId));
	}
	
	private synchronized DIFJob removeFinishedJob(String _jobId){
		return this.finishedJobs.remove(_jobId);
	}
	
	private synchronized DIFJob removeJob(String _jobId){
		return this.jobs.remove(_jobId);
	}

}
