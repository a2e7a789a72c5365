package tasks;

/**
 * Where the pipeline sends the browser after a request, instead of answering it.
 */
public class DIFRedirection {

    /**
     * All fields start unset (false, false, null); a request with no redirection of its own hands
     * out one of these.
     */
    private boolean outterURL;
    private boolean postMethod;
    private String url;

    public String getUrl() {
        return url;
    }

    public boolean isOutterURL() {
        return outterURL;
    }

    public boolean isPostMethod() {
        return postMethod;
    }

    public void setOutterURL(boolean outterURL) {
        this.outterURL = outterURL;
    }

    public void setPostMethod(boolean postMethod) {
        this.postMethod = postMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
