package tasks;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import model.ejb.session.StageDataSessionLocal;
import model.ejb.session.StageDataSessionUtil;

/**
 * HTTP requests for tests that call the task layer without a server: parameters given as name,
 * value pairs, and one HTTP session of the given id.
 */
public final class HttpRequests {

    /**
     * namesAndValues alternates name and value; an odd count throws ArrayIndexOutOfBoundsException
     * at the last name. Each name holds one value, and a repeated name keeps the last.
     */
    public static HttpServletRequest request(String sessionId, String... namesAndValues) {
        final Map<String, String[]> params = new HashMap<String, String[]>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], new String[] {namesAndValues[i + 1]});
        }
        // The session proxy answers getId with sessionId and returns null for every other method,
        // so attributes set on it are not kept.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpRequests.class.getClassLoader(),
                new Class<?>[] {HttpSession.class}, (proxy, method, args) ->
                        method.getName().equals("getId") ? sessionId : null);
        // Only the parameter map, single parameters and the session answer; every other method
        // returns null, which throws NullPointerException for methods with a primitive return
        // type.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpRequests.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getParameterMap":
                        return params;
                    case "getParameter":
                        String[] value = params.get(args[0]);
                        // getParameter gives the first value, or null for an unknown name.
                        return value == null ? null : value[0];
                    case "getSession":
                        return session;
                    default:
                        return null;
                    }
                });
    }

    /**
     * The task context of a request for stage 1 of a service of provider, application and media 1,
     * run for the given signed-in login (null for nobody), as the pipeline builds it.
     */
    public static TaskContext taskContext(String service, String login, String... namesAndValues) throws Exception {
        // The five routing pairs (10 entries) go first and the caller's pairs after them, so a
        // caller's pair with the same name overrides the default, as later puts win.
        String[] all = new String[namesAndValues.length + 10];
        System.arraycopy(new String[] {"providerId", "1", "applicationId", "1", "mediaId", "1", "stage", "1",
                "service", service}, 0, all, 0, 10);
        System.arraycopy(namesAndValues, 0, all, 10, namesAndValues.length);
        DIFRequest request = new DIFRequest(request("test-session", all));
        request.setUserName(login);
        StageDataSessionLocal stage = StageDataSessionUtil.getLocalHome().create();
        stage.initialize((short) 1, (short) 1, (short) 1, service, (short) 1, null, null);
        return new DIFContext(request, stage).getTaskContext();
    }
}
