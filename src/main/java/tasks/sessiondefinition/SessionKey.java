/*
 * Builds session key strings whose suffix depends on the context level fixed at construction.
 * Provider, application and service levels append the matching identifiers joined by hyphens, and
 * any other level returns the bare key. A SessionKeyContext can supply all identifiers as one
 * object.
 */
package tasks.sessiondefinition;

public class SessionKey<T> {

    public static final String SESSION_PREFIX = "SES_";

    /**
     * PUBLIC_CONTEXT has no branch of its own in contextKey, so it falls through to the bare key
     * like any unmatched value.
     */
    public static final short PUBLIC_CONTEXT = 1;
    public static final short PROVIDER_CONTEXT = 2;
    public static final short APLICATION_CONTEXT = 3;
    public static final short SERVICE_CONTEXT = 4;

    private String key = null;
    private short context;

    public SessionKey(String key, short context) {
        this.key = key;
        this.context = context;
    }

    public String contextKey(SessionKeyContext ctx) {
        return contextKey(ctx.getProviderId(), ctx.getApplicationid(), ctx.getMediaId(), ctx.getServiceId());
    }

    /**
     * Each level adds identifiers to the previous one. For example, key "X" at APLICATION_CONTEXT
     * with ids 1, 2, 3 gives "X-1-2-3", and a null id appears as the text "null".
     */
    public String contextKey(Short providerId, Short applicationid, Short mediaId, String serviceId) {
        if (context == PROVIDER_CONTEXT) {
            return getKey() + "-" + providerId;
        } else if (context == APLICATION_CONTEXT) {
            return getKey() + "-" + providerId + "-" + applicationid + "-" + mediaId;
        } else if (context == SERVICE_CONTEXT) {
            return getKey() + "-" + providerId + "-" + applicationid + "-" + mediaId + "-" + serviceId;
        } else {
            return getKey();
        }
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }
}
