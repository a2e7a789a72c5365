package util.html;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Helpers for query string values.
 */
public final class QueryHtmlUtil {

    private QueryHtmlUtil() {
    }

    /** @return the URL-decoded (UTF-8) value, or null for null */
    public static String decodeParameter(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Plus signs become spaces; a malformed % escape throws IllegalArgumentException.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
