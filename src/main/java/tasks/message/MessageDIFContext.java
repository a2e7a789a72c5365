/*
 * Per-message context that keeps the QueryMessage, request, user, trace, log and output handler in
 * the props map, building each one on first access and then reusing it. The request is built from
 * the stored QueryMessage and the user, so building it also looks the user up by the id given to
 * the constructor. Unlike the other objects, the task context is not cached: getTaskContext builds
 * a new MessageTaskContext on every call.
 */
package tasks.message;

import controller.exceptions.DIFException;
import controller.exceptions.TaskException;

import java.util.HashMap;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;

import tasks.BaseDIFContext;
import tasks.DIFContext;
import tasks.DIFTrace;
import tasks.DIFUserInterface;
import tasks.output.MapOutputHandler;
import tasks.output.TaskOutputHandler;

public class MessageDIFContext extends BaseDIFContext<MessageDIFRequest, MessageTaskContext> {

	public static final String	OUTPUT_HANDLER	= "OUT_HANDLER";
	public static final String	QUERY_MESSAGE	= "QUERY_MESSAGE";

	private Long userId;

	/**
	 * The query message is stored in props, so dispose removes it too and getQueryMessage then
	 * returns null.
	 */
	public MessageDIFContext(QueryMessage qMessage, Long userId) {

		props = new HashMap<String, Object>();
		this.setQueryMessage(qMessage);
		this.userId = userId;
	}

	@Override
	public void addProperty(String name, String value) {

		// Names of the lazily built objects are refused silently, which keeps string values from
		// replacing them.
		if (!(name.equals(DIF_REQUEST) || name.equals(DIF_USER)
				|| name.equals(DIF_TRACE) || name.equals(DIF_LOG)
				|| name.equals(MessageDIFContext.OUTPUT_HANDLER))) {
			props.put(name, value);
		}
	}

	@Override
	public void changeUserPassword(String oldPassword, String newPassword)
			throws DIFException {
		throw new DIFException("This method is not implemented!", null, 0);
	}

	@Override
	public MessageTaskContext createTaskContext() {
		return new MessageTaskContext(this);
	}

	@Override
	public void dispose() {
		props.clear();
	}

	public MessageDIFLog getDIFLog() {
		MessageDIFLog difLog = null;

		if (!props.containsKey(DIF_LOG)) {
			// The log is tied to the user's login, so a failed user lookup fails this call as
			// well.
			difLog = new MessageDIFLog(getDIFUser().getLogin());
			props.put(DIF_LOG, difLog);
		} else {
			difLog = (MessageDIFLog) props.get(DIF_LOG);
		}

		return difLog;
	}

	@Override
	public MessageDIFRequest getDIFRequest() {
		MessageDIFRequest difReq = null;

		if (!props.containsKey(DIFContext.DIF_REQUEST)) {
			// Building the request also builds the user, so a failed user lookup fails the request.
			difReq = new MessageDIFRequest(this.getQueryMessage(), (MessageDIFUser) this.getDIFUser());
			props.put(DIF_REQUEST, difReq);
		} else {
			difReq = (MessageDIFRequest) props.get(DIFContext.DIF_REQUEST);
		}

		return difReq;
	}

	@Override
	public DIFTrace getDIFTrace() {
		DIFTrace difTrace = null;

		if (!props.containsKey(DIF_TRACE)) {
			difTrace = new DIFTrace(DIFTrace.ERROR, null,
					BaseDIFContext.getDIFConfiguration().getProperty("trace.dir"));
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
				// The user is cached only after a successful lookup, so a failure is retried on
				// the next call.
				user = new MessageDIFUser(this.getUserId(this.getQueryMessage()));
				props.put(DIF_USER, user);
			} catch (LDAPOperationException | DIFException e) {
				e.printStackTrace();
				throw new TaskException("The user " + this.userId + " could not be read.", e);
			}
		} else {
			user = (MessageDIFUser) props.get(DIF_USER);
		}
		return user;
	}

	public TaskOutputHandler getOutputHandler() {

		MapOutputHandler outputHandler = null;

		if (!props.containsKey(MessageDIFContext.OUTPUT_HANDLER)) {
			outputHandler = new MapOutputHandler();
			props.put(MessageDIFContext.OUTPUT_HANDLER, outputHandler);
		} else {
			outputHandler = (MapOutputHandler) props.get(MessageDIFContext.OUTPUT_HANDLER);
		}

		return outputHandler;
	}

	public QueryMessage getQueryMessage() {
		return (QueryMessage) props.get(MessageDIFContext.QUERY_MESSAGE);
	}

	@Override
	public MessageTaskContext getTaskContext() {
		// Does the same as createTaskContext; nothing is cached, so two calls give two different
		// objects.
		return new MessageTaskContext(this);
	}

	private Long getUserId(QueryMessage message) throws DIFException {
		// The message argument is not read; the id fixed at construction is returned.
		return this.userId;
	}

	@Override
	public String getUserPassword() {
		return null;
	}

	private void setQueryMessage(QueryMessage qMessage) {
		props.put(MessageDIFContext.QUERY_MESSAGE, qMessage);
	}
}
