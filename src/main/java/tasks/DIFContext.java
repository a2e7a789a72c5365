package tasks;

import controller.exceptions.DIFException;

import java.util.HashMap;

import model.ejb.session.StageDataSessionLocal;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;

import tasks.message.MessageDIFLog;
import tasks.message.MessageDIFUser;
import tasks.modules.DIFModules;

/**
 * Context of one web request: the DIFRequest, the stage it runs and the signed-in user (null when
 * nobody is signed in).
 */
public class DIFContext extends BaseDIFContext<DIFRequest, TaskContext> {

    private final StageDataSessionLocal stage;

    public DIFContext(DIFRequest request, StageDataSessionLocal stage) {
        // The request is stored under DIF_REQUEST, so dispose() removes it along with everything
        // else.
        this.props = new HashMap<String, Object>();
        this.props.put(DIF_REQUEST, request);
        this.stage = stage;
    }

    @Override
    public void addProperty(String name, String value) {
        props.put(name, value);
    }

    @Override
    public void changeUserPassword(String oldPassword, String newPassword) throws DIFException {
        throw new DIFException("This method is not implemented!", null, 0);
    }

    @Override
    public TaskContext createTaskContext() {
        return new TaskContext(this);
    }

    @Override
    public void dispose() {
        // Clears everything kept in props, the request included.
        props.clear();
    }

    /**
     * Log of this execution, recorded for the signed-in user's login.
     */
    public DIFLogInterface getDIFLog() {
        // Built once, on first use. A log created while nobody is signed in keeps its null login
        // even after a user appears.
        if (!props.containsKey(DIF_LOG)) {
            DIFUserInterface user = getDIFUser();
            props.put(DIF_LOG, new MessageDIFLog(user == null ? null : user.getLogin()));
        }
        return (DIFLogInterface) props.get(DIF_LOG);
    }

    @Override
    public DIFRequest getDIFRequest() {
        return (DIFRequest) props.get(DIF_REQUEST);
    }

    @Override
    public DIFTrace getDIFTrace() {
        if (!props.containsKey(DIF_TRACE)) {
            // Created on first use at INFO level, with its directory taken from the trace.dir
            // property.
            props.put(DIF_TRACE, new DIFTrace(DIFTraceInterface.INFO, null,
                    getDIFConfiguration().getProperty("trace.dir")));
        }
        return (DIFTrace) props.get(DIF_TRACE);
    }

    /**
     * The user signed in as the request's user name, or null when nobody is signed in or the
     * identity manager does not know that name.
     */
    @Override
    public DIFUserInterface getDIFUser() {
        String login = getDIFRequest().getUserName();
        // Looked up once per context. When the lookup throws, nothing is stored, so the next call
        // tries again. With no user name, any user stored earlier is still returned.
        if (login != null && !props.containsKey(DIF_USER)) {
            try {
                props.put(DIF_USER, new MessageDIFUser(
                        DIFModules.identityManager().user().getByLoginname(login).getUserId()));
            } catch (LDAPOperationException e) {
                e.printStackTrace();
            }
        }
        return (DIFUserInterface) props.get(DIF_USER);
    }

    public StageDataSessionLocal getStage() {
        return stage;
    }

    /**
     * @return the stage's messages in the request's language, by message id
     */
    public HashMap<String, String> getStageMessages() {
        // Throws IllegalStateException when the stage session was not initialized or the messages
        // cannot be read.
        return stage.getStageMessages(getDIFRequest().getLanguageId());
    }

    @Override
    public TaskContext getTaskContext() {
        // One task context per DIFContext, created on first use.
        if (!props.containsKey(TASK_CONTEXT)) {
            props.put(TASK_CONTEXT, createTaskContext());
        }
        return (TaskContext) props.get(TASK_CONTEXT);
    }

    @Override
    public String getUserPassword() {
        return null;
    }
}
