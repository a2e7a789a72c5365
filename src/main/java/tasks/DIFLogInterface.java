/*
 * Contract to create and update an execution's log record with a status and message.
 */
package tasks;

import controller.exceptions.DIFException;

/**
 * Log record of an execution.
 */
public interface DIFLogInterface {

    void createLog(String status, String message) throws DIFException;

    void updateLog(String status, String message) throws DIFException;
}
