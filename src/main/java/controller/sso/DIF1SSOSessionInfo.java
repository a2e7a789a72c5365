package controller.sso;

import java.io.Serializable;

/**
 * Single sign-on note left in the HTTP session (under "dif1SSO") for the DIF1 system.
 */
public class DIF1SSOSessionInfo implements Serializable {

    /**
     * Serializable because it is kept in the HTTP session.
     */
    private static final long serialVersionUID = 1L;

    /** Actions a single sign-on note can carry. */
    public enum SSOAction {
        LOGOUT
    }

    /**
     * Both fields stay null until set.
     */
    private SSOAction action;
    private String system;

    public SSOAction getAction() {
        return action;
    }

    public void setAction(SSOAction action) {
        this.action = action;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
