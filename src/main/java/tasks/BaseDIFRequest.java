package tasks;

import java.util.HashMap;

/**
 * Base of the DIF requests: named string parameters, read as text or as numbers.
 */
public abstract class BaseDIFRequest {

    /**
     * Subclasses fill it; while it is null, every getter throws NullPointerException.
     */
    protected HashMap<String, String> parameters;

    /**
     * @return the parameter's value, or null when it is absent
     */
    public String getStringAttribute(String name) {
        return parameters.get(name);
    }

    public Integer getIntegerAttribute(String name) {
        String value = getStringAttribute(name);
        // An absent parameter gives null; a value that is present but not a number throws
        // NumberFormatException.
        return value == null ? null : Integer.valueOf(value);
    }

    public Long getLongAttribute(String name) {
        String value = getStringAttribute(name);
        return value == null ? null : Long.valueOf(value);
    }

    public Short getShortAttribute(String name) {
        String value = getStringAttribute(name);
        // Values outside -32768 to 32767 throw NumberFormatException; for example "40000" does.
        return value == null ? null : Short.valueOf(value);
    }
}
