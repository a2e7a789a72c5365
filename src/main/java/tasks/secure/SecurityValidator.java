/*
 * Base for the validation rules that SecurityChecker applies to one attribute group: subclasses
 * decide validity, detail status and global scope. SecurityParameter.getValidator sets provider
 * and service right after creating an instance.
 */
package tasks.secure;

import java.util.Map;

import tasks.DIFUserInterface;

public abstract class SecurityValidator {

    private Short provider;

    private String service;
    /**
     * Stays null until setUser is called.
     */
    private DIFUserInterface user;

    public abstract boolean checkDetail();

    public Short getProvider() {
        return provider;
    }

    public String getService() {
        return service;
    }

    public DIFUserInterface getUser() {
        return user;
    }

    public abstract boolean isAttributeGlobal();

    public abstract boolean isValid(Map<String, String> attrs);

    public void setProvider(Short provider) {
        this.provider = provider;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setUser(DIFUserInterface user) {
        this.user = user;
    }
}
