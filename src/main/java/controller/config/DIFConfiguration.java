package controller.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The program's settings: the classpath file dif.properties, where a system property of the same
 * name overrides a value.
 */
public final class DIFConfiguration {

    private static final String SETTINGS_FILE = "/dif.properties";
    private static final String SECURITY_CHECKER_PREFIX = "securityChecker.";

    /**
     * Created eagerly, so the file is read once, at class load. A read failure there reaches
     * callers as ExceptionInInitializerError.
     */
    private static final DIFConfiguration INSTANCE = new DIFConfiguration();

    private final Properties fileProperties = new Properties();

    private DIFConfiguration() {
        try (InputStream in = DIFConfiguration.class.getResourceAsStream(SETTINGS_FILE)) {
            // A missing file is no error; then only system properties give values.
            if (in != null) {
                fileProperties.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + SETTINGS_FILE, e);
        }
    }

    /** @return the settings singleton, never null */
    public static DIFConfiguration getConfig() {
        return INSTANCE;
    }

    /** @return the system property of that name if set, else the settings file value, else null */
    public String getProperty(String key) {
        // System properties are read on every call, so one set later still takes effect.
        String value = System.getProperty(key);
        return value != null ? value : fileProperties.getProperty(key);
    }

    /**
     * @return the security checker definitions securityChecker.1, .2, ... (stopping at the first
     *         number with neither class nor applications), each with "class" and "applications"
     */
    public List<ConfigData> getSecurityCheckers() {
        List<ConfigData> checkers = new ArrayList<ConfigData>();
        // Numbers must run without gaps: with .1 and .3 but no .2, only .1 is returned. A
        // definition with just one of the two keys is still returned.
        for (int n = 1;; n++) {
            String className = getProperty(SECURITY_CHECKER_PREFIX + n + ".class");
            String applications = getProperty(SECURITY_CHECKER_PREFIX + n + ".applications");
            if (className == null && applications == null) {
                return checkers;
            }
            ConfigData checker = new ConfigData();
            checker.setProperty("class", className);
            checker.setProperty("applications", applications);
            checkers.add(checker);
        }
    }
}
