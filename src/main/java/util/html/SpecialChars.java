package util.html;

/**
 * Escapes text for HTML and XML.
 */
public final class SpecialChars {

    private SpecialChars() {
    }

    /** @return the text with &amp; &lt; &gt; &quot; and ' escaped, or null for null */
    public static String processString(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            // & is escaped like any other character, so already escaped text such as &lt; becomes
            // &amp;lt;.
            case '&':
                result.append("&amp;");
                break;
            case '<':
                result.append("&lt;");
                break;
            case '>':
                result.append("&gt;");
                break;
            case '"':
                result.append("&quot;");
                break;
            case '\'':
                // Numeric reference, because &apos; is not defined in HTML 4.
                result.append("&#39;");
                break;
            default:
                result.append(c);
            }
        }
        return result.toString();
    }
}
