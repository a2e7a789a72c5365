/*
 * Abstract context of one DIF execution, generic in the request type R and the task context type
 * T. Subclasses keep the request, user, trace, log and task context in props under the constant
 * keys, as DIFContext does, creating most of them lazily.
 */
package tasks;

import controller.config.DIFConfiguration;
import controller.exceptions.DIFException;

import java.util.HashMap;

/**
 * Context of one DIF execution: the request, the user, the trace and the log, kept in props under
 * the constant keys below.
 */
public abstract class BaseDIFContext<R, T> {

    public static final String DIF_LOG = "DIF_LOG";
    public static final String DIF_REQUEST = "DIF_REQUEST";
    public static final String DIF_TRACE = "DIF_TRACE";
    public static final String DIF_USER = "DIF_USER";
    public static final String TASK_CONTEXT = "TASK_CONTEXT";

    /**
     * The base class never creates this map, so a subclass must assign it before any property is
     * read or stored.
     */
    protected HashMap<String, Object> props;

    public static DIFConfiguration getDIFConfiguration() {
        return DIFConfiguration.getConfig();
    }

    public abstract void addProperty(String name, String value);

    public abstract void changeUserPassword(String oldPassword, String newPassword) throws DIFException;

    public abstract T createTaskContext();

    public abstract void dispose();

    public abstract R getDIFRequest();

    public abstract DIFTrace getDIFTrace();

    public abstract DIFUserInterface getDIFUser();

    public abstract T getTaskContext();

    public abstract String getUserPassword();
}
