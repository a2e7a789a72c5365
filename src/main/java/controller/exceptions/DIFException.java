package controller.exceptions;

/**
 * Checked failure of the DIF request pipeline, with a numeric error code.
 */
public class DIFException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    public DIFException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    @Override
    public String toString() {
        // For example "controller.exceptions.DIFException: message [code 5]".
        return super.toString() + " [code " + code + "]";
    }
}
