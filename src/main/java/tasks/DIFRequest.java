package tasks;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * One HTTP request as the DIF sees it: the provider, application, media, service and stage it
 * names (see DIFRequestConstants), its language, the signed-in user and its other parameters.
 */
public class DIFRequest extends BaseDIFRequest {

    /** Request parameter naming the stage of the service. */
    public static final String STAGE = "stage";

    /** Language used when the request names none. */
    private static final Short DEFAULT_LANGUAGE = 1;

    /**
     * Always present, so getRedirection never returns null and business logic can set a URL
     * without creating a redirection.
     */
    private final DIFRedirection defaultRedirector = new DIFRedirection();
    private final HttpServletRequest httpRequest;
    private DIFRedirection redirection;
    private String userName;

    public DIFRequest(HttpServletRequest httpRequest) {
        this.httpRequest = httpRequest;
        this.parameters = new HashMap<String, String>();
        // Only the first value of a repeated parameter is kept: ?x=1&x=2 leaves x = "1".
        for (Map.Entry<String, String[]> param : httpRequest.getParameterMap().entrySet()) {
            parameters.put(param.getKey(), param.getValue()[0]);
        }
    }

    public Short getApplication() {
        return getShortAttribute(DIFRequestConstants.APPLICATIONID);
    }

    /**
     * Parameter names, without the _xxx_ ones (user name, password and other internal values).
     */
    public Iterator<String> getAttributeNames() {
        return new RequestIterator(parameters.keySet().iterator());
    }

    public DIFRedirection getDefaultRedirector() {
        return defaultRedirector;
    }

    public HttpServletRequest getHTTPRequest() {
        return httpRequest;
    }

    public String getLanguage() {
        return getLanguageId().toString();
    }

    public Short getLanguageId() {
        Short language = getShortAttribute(DIFRequestConstants.LANGUAGEID);
        // When getShortAttribute gives null, language 1 is used, so getLanguage returns "1"
        // instead of failing on null.
        return language == null ? DEFAULT_LANGUAGE : language;
    }

    public Short getMedia() {
        return getShortAttribute(DIFRequestConstants.MEDIAID);
    }

    public Short getProvider() {
        return getShortAttribute(DIFRequestConstants.PROVIDERID);
    }

    /**
     * @return the redirection set on this request, or the default one if none was set
     */
    public DIFRedirection getRedirection() {
        return redirection != null ? redirection : defaultRedirector;
    }

    public String getService() {
        return getStringAttribute(DIFRequestConstants.SERVICE);
    }

    public Short getStage() {
        return getShortAttribute(STAGE);
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Passing null makes getRedirection fall back to the default redirector again.
     */
    public void setRedirection(DIFRedirection redirection) {
        this.redirection = redirection;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
