package tasks.message;

import controller.exceptions.DIFException;

import tasks.BaseTaskContext;
import tasks.DIFTrace;
import tasks.output.TaskOutputHandler;

/**
 * Message task context handler.
 * 
 */
public class MessageTaskContext extends BaseTaskContext<MessageDIFRequest> {

	/**
	 * Message task context Constructor.
	 * 
	 * @param ctx
	 *            Provider context.
	 */
	public MessageTaskContext(MessageDIFContext ctx) {
		super.setDIFContext(ctx);
	}

	/**
	 * returns the context MessageDIFRequest.
	 * 
	 * @return DIFRequest.
	 */
	public MessageDIFRequest getDIFRequest() {
		return super.getDIFContext().getDIFRequest();
	}

	/**
	 * returns the context DIFTrace.
	 * 
	 * @return DIFTrace.
	 */
	public DIFTrace getDIFTrace() {
		return super.getDIFContext().getDIFTrace();
	}

	/**
	 * returns the context MessageDIFUser.
	 * 
	 * @return MessageDIFUser.
	 * @throws DIFException
	 *             if any error occur.
	 */
	public MessageDIFUser getDIFUser() throws DIFException {
		return (MessageDIFUser) super.getDIFContext().getDIFUser();
	}

	/**
	 * returns the context output handler.
	 * 
	 * @return Output Handler.
	 */
	public TaskOutputHandler getOutputHandler() {
		// The output handler is read from the message context, because it is not part of the base
		// context.
		return ((MessageDIFContext) super.getDIFContext()).getOutputHandler();
	}

}
