/*
 * Gives a business object access to its enclosing DIF context, set through setDIFContext. Until
 * that call, getDIFContext returns null.
 */
package tasks;

import controller.exceptions.DIFException;

/**
 * What a business object sees of its DIF context.
 */
public abstract class BaseTaskContext<R> {

    private BaseDIFContext<R, ?> difContext;

    public BaseDIFContext<R, ?> getDIFContext() {
        return difContext;
    }

    public abstract DIFTrace getDIFTrace();

    public abstract DIFUserInterface getDIFUser() throws DIFException;

    public void setDIFContext(BaseDIFContext<R, ?> difContext) {
        this.difContext = difContext;
    }
}
