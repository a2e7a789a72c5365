/*
 * Per-request context for alert processing. It keeps the request, user, trace, log, output handler
 * and task context in the props map, building each one on first access and returning the same
 * object afterwards. The user is looked up by the numeric id taken from the request, and the log
 * is built from that user's login, so a failed user lookup also fails getDIFLog. dispose empties
 * the map: the request comes back on the next access from the stored original, and the other
 * objects are rebuilt.
 */
package tasks.message;

import controller.exceptions.DIFException;
import controller.exceptions.TaskException;

import java.util.HashMap;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;

import tasks.BaseDIFContext;
import tasks.DIFLogInterface;
import tasks.DIFTrace;
import tasks.DIFUserInterface;
import tasks.output.MapOutputHandler;
import tasks.output.TaskOutputHandler;

public class AlertContext extends BaseDIFContext<AlertRequest, AlertTaskContext> {

	public static final String OUTPUT_HANDLER = "OUT_HANDLER";

	private Long userId;

	private AlertRequest request;

	public AlertContext(AlertRequest request) throws Exception {

		this.props = new HashMap<String, Object>();
		// The request's user id must be a decimal number; otherwise Long.parseLong throws
		// NumberFormatException and no context is created.
		this.userId = Long.parseLong(request.getUserId());
		this.request = request;
		this.props.put(DIF_REQUEST, request);
	}

	@Override
	public void addProperty(String name, String value) {

		// Names of the lazily built objects are refused silently, so a string cannot replace a
		// cached object that the getters cast to its own type.
		if (!(name.equals(DIF_REQUEST) || name.equals(DIF_USER)
				|| name.equals(DIF_TRACE) || name.equals(DIF_LOG)
				|| name.equals(AlertContext.OUTPUT_HANDLER))) {
			props.put(name, value);
		}
	}

	@Override
	public void changeUserPassword(String oldPassword, String newPassword)
			throws DIFException {
		throw new DIFException("This method is not implemented!", null, 0);
	}

	@Override
	public AlertTaskContext createTaskContext() {
		return new AlertTaskContext(this);
	}

	@Override
	public void dispose() {
		props.clear();
	}

	public DIFLogInterface getDIFLog() {
		MessageDIFLog difLog = null;

		if (!props.containsKey(DIF_LOG)) {
			// This calls getDIFUser first, so it also builds and caches the user.
			difLog = new MessageDIFLog(getDIFUser().getLogin());
			props.put(DIF_LOG, difLog);
		} else {
			difLog = (MessageDIFLog) props.get(DIF_LOG);
		}

		return difLog;
	}

	@Override
	public AlertRequest getDIFRequest() {
		return getDIFRequest(false);
	}

	public AlertRequest getDIFRequest(boolean reload) {
		AlertRequest difReq = null;

		// With reload set, the request is dropped and put back from the one the context was
		// created with.
		if ((reload) && (props.containsKey(DIF_REQUEST))) {
			props.remove(DIF_REQUEST);
		}
		if (!props.containsKey(DIF_REQUEST)) {
			props.put(DIF_REQUEST, this.request);
		}

		if (props.containsKey(DIF_REQUEST)) {
			difReq = (AlertRequest) props.get(DIF_REQUEST);
		}

		return difReq;
	}

	@Override
	public DIFTrace getDIFTrace() {
		DIFTrace difTrace = null;

		if (!props.containsKey(DIF_TRACE)) {
			// The trace directory comes from the trace.dir setting of the shared DIF
			// configuration.
			difTrace = new DIFTrace(DIFTrace.ERROR, null,
					BaseDIFContext.getDIFConfiguration().getProperty(
							"trace.dir"));
			props.put(DIF_TRACE, difTrace);
		} else {
			difTrace = (DIFTrace) props.get(DIF_TRACE);
		}

		return difTrace;
	}

	@Override
	public DIFUserInterface getDIFUser() {

		MessageDIFUser user = null;
		if (!props.containsKey(DIF_USER)) {

			try {
				// If the user lookup fails, nothing is cached and the failure is thrown.
				user = new MessageDIFUser(this.userId);
			} catch (LDAPOperationException e) {
				e.printStackTrace();
				throw new TaskException("The user " + this.userId + " could not be read.", e);
			}
			props.put(DIF_USER, user);
		} else {
			user = (MessageDIFUser) props.get(DIF_USER);
		}
		return user;
	}

	public TaskOutputHandler getOutputHandler() {

		MapOutputHandler outputHandler = null;

		if (!props.containsKey(AlertContext.OUTPUT_HANDLER)) {
			outputHandler = new MapOutputHandler();
			props.put(AlertContext.OUTPUT_HANDLER, outputHandler);
		} else {
			outputHandler = (MapOutputHandler) props
					.get(AlertContext.OUTPUT_HANDLER);
		}

		return outputHandler;
	}

	public Object getProperty(String name) {

		// Reserved names go through their getters, so the object is built if absent. Any other
		// name is a plain map lookup that gives null when unset.
		if (name.equals(DIF_REQUEST)) {
			return getDIFRequest();
		} else if (name.equals(DIF_USER)) {
			return getDIFUser();
		} else if(name.equals(DIF_TRACE)) {
			return getDIFTrace();
		} else if(name.equals(DIF_LOG)) {
			return getDIFLog();
		} else if(name.equals(AlertContext.OUTPUT_HANDLER)) {
			return getOutputHandler();
		}

		return props.get(name);

	}

	@Override
	public AlertTaskContext getTaskContext() {

		AlertTaskContext taskContext = null;

		// TASK_CONTEXT is inherited. The task context is built once and reused until dispose
		// clears the map.
		if (!props.containsKey(AlertContext.TASK_CONTEXT)) {
			taskContext = createTaskContext();
			props.put(AlertContext.TASK_CONTEXT, taskContext);
		} else {
			taskContext = (AlertTaskContext) props.get(AlertContext.TASK_CONTEXT);
		}
		
		return taskContext;
	}

	@Override
	public String getUserPassword() {
		// Returns null, and changeUserPassword above always throws, so this context offers no
		// password handling.
		return null;
	}

}
