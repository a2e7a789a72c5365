package pt.digitalis.dif.utils.logging;

import java.util.logging.Logger;

/**
 * Stand-in for the DIF logger: writes through java.util.logging (logger "DIF"); debug is level FINE.
 */
public final class DIFLogger {

	private static final DIFLogger LOGGER = new DIFLogger();

	private final Logger logger = Logger.getLogger("DIF");

	private DIFLogger() {
	}

	public static DIFLogger getLogger() {
		return LOGGER;
	}

	public void debug(String message) {
		logger.fine(message);
	}
}
