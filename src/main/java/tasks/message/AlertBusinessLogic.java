/*
 * Base for alert business logic. setContext stores the AlertTaskContext, which subclasses then
 * read through getContext or the ctx field. The subscription callbacks are empty hooks that
 * subclasses may override to react to subscriptions being added or removed, while init and run
 * must be supplied by each subclass.
 */
package tasks.message;

import controller.exceptions.TaskException;

import tasks.DIFBusinessLogicBase;

public abstract class AlertBusinessLogic extends	DIFBusinessLogicBase<AlertRequest, AlertTaskContext> {
	
	protected AlertTaskContext ctx;
	
	/**
	 * LISTENERS
	 */
	
	public void allSubscriptionsRemoved(String alertId, String channelId) throws Exception {
		
	}
	
	public final AlertTaskContext getContext() {
		return ctx;
	}

	@Override
	public abstract boolean init();

	@Override
	public abstract boolean run();

	@Override
	public final void setContext(AlertTaskContext newCtx) {
		if (!(newCtx instanceof AlertTaskContext)) {
			throw new TaskException("[" + this.getClass().getName()
					+ "] - Specified context class ("
					+ newCtx.getClass().getName() + ") not suported by this implementation.", null);
		}
		this.ctx = newCtx;
	}
	
	public void subscriptionAdded(String alertId, String channelId, String userId) throws Exception {
		
	}
	
	public void subscriptionRemoved(String alertId, String channelId, String userId) throws Exception {
		
	}
}
