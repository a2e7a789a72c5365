/*
 * Unchecked exception for failed tasks, whose constructors pass a message, a cause or both on to
 * RuntimeException.
 */
package controller.exceptions;

/**
 * Unchecked failure of a task (business object).
 */
public class TaskException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TaskException(String message) {
        super(message);
    }

    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
