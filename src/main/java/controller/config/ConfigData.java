package controller.config;

import java.util.HashMap;
import java.util.Map;

/**
 * One group of settings (for example one security checker definition), read by property name.
 */
public class ConfigData {

    private final Map<String, String> properties = new HashMap<String, String>();

    /** Sets a property; a null value removes it. */
    public void setProperty(String key, String value) {
        // A removed key reads as null, like one never set. getSecurityCheckers relies on this for
        // a missing class or applications.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    /** @return the property value, or null when absent */
    public String getProperty(String key) {
        return properties.get(key);
    }
}
