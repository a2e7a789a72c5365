package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers based on regular expressions.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return the text of the first match of regex in s ("" for an empty match), or null when
     *         nothing matches
     */
    public static String subString(String regex, String s) {
        // find() matches anywhere in s, unlike the overload below, which needs the whole string to
        // match.
        Matcher matcher = Pattern.compile(regex).matcher(s);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * @return the given group when the whole of s matches regex, or null when it does not match
     */
    public static String subString(String regex, String s, int group) {
        if (s == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(s);
        // Example: ("(\\d+)-x", "12-x", 1) gives "12", "a12-x" gives null; a group outside the
        // pattern throws IndexOutOfBoundsException.
        return matcher.matches() ? matcher.group(group) : null;
    }
}
