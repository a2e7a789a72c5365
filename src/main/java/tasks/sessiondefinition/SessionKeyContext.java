/*
 * Holds the provider, application, media and service identifiers that SessionKey.contextKey reads
 * to build context-scoped keys. Values are set only in the constructor, have no null checks and
 * are read through getters.
 */
package tasks.sessiondefinition;

public class SessionKeyContext {

    private Short providerId;
    private Short applicationid;
    private Short mediaId;
    /**
     * Unlike the Short ids, serviceId is a String, and it is appended last in service-level keys.
     */
    private String serviceId;

    public SessionKeyContext(Short providerId, Short applicationid, Short mediaId, String serviceId) {
        super();
        this.providerId = providerId;
        this.applicationid = applicationid;
        this.mediaId = mediaId;
        this.serviceId = serviceId;
    }

    /**
     * @return the applicationid
     */
    public Short getApplicationid() {
        return applicationid;
    }

    /**
     * @return the mediaId
     */
    public Short getMediaId() {
        return mediaId;
    }

    /**
     * @return the providerId
     */
    public Short getProviderId() {
        return providerId;
    }

    /**
     * @return the serviceId
     */
    public String getServiceId() {
        return serviceId;
    }
}
