/*
 * Base for message business logic. setContext stores the MessageTaskContext, which subclasses read
 * through getContext or the ctx field. init returns true unless a subclass overrides it.
 */
package tasks.message;

import controller.exceptions.TaskException;

import tasks.DIFBusinessLogicBase;

public abstract class MessageBusinessLogic extends DIFBusinessLogicBase<MessageDIFRequest, MessageTaskContext> {

	protected MessageTaskContext ctx;

	public final MessageTaskContext getContext() {
		return ctx;
	}

	@Override
	public boolean init() {
		return true;
	}	

	@Override
	public final void setContext(MessageTaskContext newCtx) {
		if (!(newCtx instanceof MessageTaskContext)) {
			throw new TaskException("[" + this.getClass().getName()
					+ "] - Specified context class ("
					+ newCtx.getClass().getName() + ") not suported by this implementation.", null);
		}
		this.ctx = newCtx;
	}
}
