/*
 * Quartz job that reads a process class name and a type from the job's data map and creates an
 * instance of that class. Type P runs the process directly and blocks the Quartz worker thread
 * until the process reports STOPPED. Type J fills a DIFJobMandatoryProperties from the map's
 * string entries and hands it to DIFJobPool under the job's name. In both cases, entries whose
 * keys start with p_ become the process properties.
 */
package tasks.job.scheduler.quartz;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

import tasks.job.DIFJobAlreadyExistException;
import tasks.job.DIFJobErrorMessage;
import tasks.job.DIFJobMandatoryProperties;
import tasks.job.DIFJobMandatoryServiceParams;
import tasks.job.DIFJobPool;
import tasks.job.DIFJobProcess;
import tasks.job.DifProcessListener;

import util.reflection.ClassUtil;

public class QuartzDIFProcess implements Job {

	/**
	 * Listener given to directly run processes; every callback does nothing.
	 */
	class QuartzDIFProcessListener implements DifProcessListener {

		@Override
		public void logProcessError(DIFJobErrorMessage erroMsg) {
		}

		@Override
		public void processedItem() {
		}

		@Override
		public void processFinished() {
		}
	}

	public void execute(JobExecutionContext jobContext) throws JobExecutionException {
		JobDataMap dataMap = jobContext.getJobDetail().getJobDataMap();
		// A missing type throws NullPointerException at the equals checks below. A type other than
		// P or J creates the process but runs nothing.
		String type = (String) dataMap.get("type");
		String processClass = (String) dataMap.get("class");
		DIFJobProcess process;
		try {
			process = (DIFJobProcess) ClassUtil.createNewInstance(processClass);
		} catch (Exception e) {
			e.printStackTrace();
			throw new JobExecutionException(e);
		}
		Map<String, Object> processProps = retreaveProcessProperties(dataMap);
		if (type.equals("P")) {
			process.setDifProcessListener(new QuartzDIFProcessListener());
			process.setProperties(processProps);
			process.startProcess();
			// Wait until the process reports the stopped state
			while (process.getProcessState() != DIFJobProcess.STOPPED) {
				try {
					// Because the state is polled every 30 seconds, execute can return up to that
					// long after the process stops.
					Thread.sleep(30000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// An interrupt (the scheduler shutting down) ends the wait.
					Thread.currentThread().interrupt();
					break;
				}
			}
		} else if (type.equals("J")) {
			DIFJobMandatoryProperties props = new DIFJobMandatoryProperties();
			props.addProcessProperties(processProps);
			props.setProcessJob(process);
			props.setTitle((String) dataMap.get("title"));
			props.setDesc((String) dataMap.get("description"));
			try {
				// A missing or non-numeric totalItens is ignored and leaves the total unset. The
				// three fields below are different: their parse failures throw
				// NumberFormatException out of execute.
				props.setTotalItem(Long.parseLong((String) dataMap.get("totalItens")));
			} catch (Exception e) {
			}
			props.setExecBeforeSleep(Integer.parseInt((String) dataMap.get("execBeforeSleep")));
			props.setSleepTime(Integer.parseInt((String) dataMap.get("sleepTime")));
			props.setTimeToLive(Long.parseLong((String) dataMap.get("timeToLive")));
			DIFJobMandatoryServiceParams params = new DIFJobMandatoryServiceParams((String) dataMap.get("sucessApp"),
					(String) dataMap.get("sucessMed"), (String) dataMap.get("sucessSrv"),
					(String) dataMap.get("sucessStg"));
			props.setSuccessServ(params);
			params = new DIFJobMandatoryServiceParams((String) dataMap.get("failApp"),
					(String) dataMap.get("failMed"), (String) dataMap.get("failSrv"), (String) dataMap.get("failStg"));
			props.setFailServ(params);
			try {
				// If a job with this name already exists in the pool, the failure reaches Quartz
				// as a JobExecutionException.
				DIFJobPool.getInstance().createJob(jobContext.getJobDetail().getName(), props, true);
			} catch (DIFJobAlreadyExistException e) {
				throw new JobExecutionException(e);
			}
		}
	}

	private Map<String, Object> retreaveProcessProperties(JobDataMap dataMap) {
		HashMap<String, Object> props = new HashMap<String, Object>();
		Iterator<String> keys = dataMap.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			// The prefix check ignores case and cuts two characters, so P_limit and p_limit both
			// become limit, and one overwrites the other.
			if (key.toLowerCase().startsWith("p_")) {
				props.put(key.substring(2), dataMap.get(key));
			}
		}
		return props;
	}

}
