package tasks.message.plugin;

import java.util.List;

import tasks.job.DIFJobProcessThread;

/**
 * Generic message collector implementation.
 * 
 */
public abstract class MessageCollector<P> extends DIFJobProcessThread {

	/**
	 * handle activation and startup of the message collector.
	 * 
	 * @throws MessageCollectorException
	 *             to the app.
	 */
	protected abstract void initialize() throws MessageCollectorException;

	/**
	 * Process messages in the repository DIF end.
	 * 
	 * @param messages
	 *            List of messages from the repository managed by the
	 *            {@link #retreaveMessages()} implementation.
	 * @throws MessageCollectorException
	 *             to the app.
	 */
	protected abstract void registerMessage(List<P> messages) throws MessageCollectorException;

	/**
	 * retrieves messages from the repository in the optic of the application.
	 * 
	 * @return list of messages.
	 * @throws MessageCollectorException
	 *             to the app.
	 */
	protected abstract List<P> retreaveMessages() throws MessageCollectorException;

}
