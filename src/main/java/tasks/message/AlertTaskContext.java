/*
 * Task-side view of an AlertContext. The constructor registers the context, and each getter
 * forwards to it, casting the user to MessageDIFUser and the context to AlertContext to reach its
 * output handler.
 */
package tasks.message;

import controller.exceptions.DIFException;

import tasks.BaseTaskContext;
import tasks.DIFTrace;
import tasks.output.TaskOutputHandler;

public class AlertTaskContext extends BaseTaskContext<AlertRequest> {

	public AlertTaskContext(AlertContext alertContext) {
		super();
		super.setDIFContext(alertContext);
	}

	public AlertRequest getDIFRequest() {
		return super.getDIFContext().getDIFRequest();
	}

	@Override
	public DIFTrace getDIFTrace() {
		return super.getDIFContext().getDIFTrace();
	}

	public MessageDIFUser getDIFUser() throws DIFException {
		return (MessageDIFUser) super.getDIFContext().getDIFUser();

	}

	public TaskOutputHandler getOutputHandler() {
		return ((AlertContext) super.getDIFContext()).getOutputHandler();
	}
}
