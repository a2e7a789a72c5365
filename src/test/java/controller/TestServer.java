package controller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.w3c.dom.Document;

/**
 * The program as its main class starts it, once per test JVM, and a browser-like client with its
 * own cookies (so one client is one HTTP session).
 */
public final class TestServer {

    private static Server server;

    /**
     * Synchronized so parallel tests start a single server; it is never stopped and lasts as long
     * as the JVM.
     */
    public static synchronized int port() throws Exception {
        if (server == null) {
            // Port 0 asks the OS for a free port; the real port is read back from the first
            // connector.
            server = DIFServer.start(0);
        }
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** One HTTP session: keeps the cookies the server sets. */
    public static class Client {
        private final CookieManager cookies = new CookieManager();
        public int status;
        public String location;

        /** GETs /dif?query and returns the body. */
        public String get(String query) throws Exception {
            URL url = new URL("http://localhost:" + port() + "/dif?" + query);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Redirects are not followed, so tests can read the 302 status and its Location.
            con.setInstanceFollowRedirects(false);
            // HttpURLConnection does not use this CookieManager unless it is the default handler,
            // so cookies are added and stored by hand, keeping each client's session separate.
            List<String> sent = cookies.get(url.toURI(), con.getRequestProperties()).get("Cookie");
            if (sent != null && !sent.isEmpty()) {
                con.setRequestProperty("Cookie", String.join("; ", sent));
            }
            status = con.getResponseCode();
            location = con.getHeaderField("Location");
            // Stored after every response, errors and redirects included, so a Set-Cookie on a 302
            // still counts.
            cookies.put(url.toURI(), con.getHeaderFields());
            // getInputStream throws for 4xx and 5xx, so the error stream is read instead; it may
            // be null when there is no body.
            InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream and never 0 for a non-empty buffer, so the
            // loop stops only at the end.
            for (int n; in != null && (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        }

        /** @return the value of the cookie of that name, or null */
        public String cookie(String name) {
            // The first cookie with that name wins, whatever its path or domain.
            for (java.net.HttpCookie cookie : cookies.getCookieStore().getCookies()) {
                if (cookie.getName().equals(name)) {
                    return cookie.getValue();
                }
            }
            return null;
        }

        /** GETs and parses the XML answer. */
        public Document xml(String query) throws Exception {
            // Parsed from the UTF-8 bytes of the body; a body that is not XML throws SAXException.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(get(query).getBytes("UTF-8")));
        }
    }
}
