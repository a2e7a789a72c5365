/*
 * Keeps a process-wide table from application names to SecurityChecker class names, built once
 * from DIFConfiguration when the singleton is created in the static initializer.
 * getSecurityChecker instantiates a checker by reflection on each call, falls back to the
 * "DEFAULT" entry for unknown names, and trims the table when instantiation fails. register always
 * leaves a "DEFAULT" entry, which is DMZSecurityChecker unless configuration supplies another
 * class.
 */
package tasks.secure;

import controller.config.ConfigData;
import controller.config.DIFConfiguration;

import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import util.reflection.ClassUtil;

public class SecurityCheckerRegistration {

    public static final String CONFIGURATION_APPS_ATTRIBUTE = "applications";
    public static final String CONFIGURATION_CLASS_ATTRIBUTE = "class";

    private static final String DEFAULT_SECURITY_CHECKER = "DEFAULT";
    private static final String DEFAULT_SECURITY_CHECKER_CLASS = DMZSecurityChecker.class.getName();
    private static SecurityCheckerRegistration manager = null;

    static {
        manager = new SecurityCheckerRegistration();
    }

    public static SecurityCheckerRegistration getManager() {
        return manager;
    }

    /**
     * Written by register and by the failure handling in getSecurityChecker. Hashtable rejects
     * null values, so every configured definition needs a class attribute.
     */
    private Hashtable<String, String> securityCheckers = null;

    private SecurityCheckerRegistration() {
        register();
    }

    /**
     * Unknown applications fall back to the "DEFAULT" entry. A class that fails to instantiate is
     * dropped from the table, so later calls go straight to the fallback; with no "DEFAULT" entry
     * left the answer is null.
     */
    public SecurityChecker getSecurityChecker(final String _app) {
        SecurityChecker securityChecker = null;
        String className = securityCheckers.get(_app);
        if (className == null) {
            // An unknown name recurses once with "DEFAULT"; if "DEFAULT" itself is missing the
            // answer is null, which also ends the recursion.
            securityChecker = DEFAULT_SECURITY_CHECKER.equals(_app) ? null : getSecurityChecker(DEFAULT_SECURITY_CHECKER);
        } else {
            try {
                // A new instance is created on each call; nothing here caches checkers.
                securityChecker = (SecurityChecker) ClassUtil.createNewInstance(className);
            } catch (Exception e) {
                e.printStackTrace();
                securityCheckers.remove(_app);
                if (!DEFAULT_SECURITY_CHECKER.equals(_app)) {
                    securityChecker = getSecurityChecker(DEFAULT_SECURITY_CHECKER);
                } else {
                    // Because the "DEFAULT" entry has just been removed, this lookup yields null
                    // and the built-in DMZSecurityChecker is tried. On success it becomes the new
                    // "DEFAULT"; otherwise the answer is null and the table has no "DEFAULT" left.
                    if (!DEFAULT_SECURITY_CHECKER_CLASS
                            .equals(securityCheckers.get(DEFAULT_SECURITY_CHECKER))) {
                        try {
                            securityChecker = (SecurityChecker) ClassUtil
                                    .createNewInstance(DEFAULT_SECURITY_CHECKER_CLASS);
                            securityCheckers.put(DEFAULT_SECURITY_CHECKER,
                                    DEFAULT_SECURITY_CHECKER_CLASS);
                        } catch (Exception e1) {
                            securityChecker = null;
                        }
                    } else {
                        securityChecker = null;
                    }
                }
            }
        }
        return securityChecker;
    }

    /**
     * Reports only explicit entries, including "DEFAULT". An application removed after a failed
     * instantiation reports false, even though getSecurityChecker still falls back for it.
     */
    public boolean hasSecurityChecker(String _app) {
        return securityCheckers.containsKey(_app);
    }

    private void register() {
        securityCheckers = new Hashtable<String, String>();
        DIFConfiguration config = DIFConfiguration.getConfig();
        List<ConfigData> cfgSecurityCheckers = config.getSecurityCheckers();
        ConfigData securityCheckerDef = null;
        for (int i = 0; i < cfgSecurityCheckers.size(); i++) {
            securityCheckerDef = cfgSecurityCheckers.get(i);
            // A definition without an applications list sets the "DEFAULT" entry; later
            // definitions overwrite earlier ones for the same name.
            String apps = securityCheckerDef.getProperty(CONFIGURATION_APPS_ATTRIBUTE);
            if (apps == null) {
                securityCheckers.put(DEFAULT_SECURITY_CHECKER,
                        securityCheckerDef.getProperty(CONFIGURATION_CLASS_ATTRIBUTE));
            } else {
                String app = null;
                // Names are split on commas only and not trimmed, so "a, b" registers "a" and "
                // b".
                StringTokenizer strToken = new StringTokenizer(apps, ",");
                while (strToken.hasMoreTokens()) {
                    app = strToken.nextToken();
                    securityCheckers.put(app,
                            securityCheckerDef.getProperty(CONFIGURATION_CLASS_ATTRIBUTE));
                }
            }
        }
        if (!securityCheckers.containsKey(DEFAULT_SECURITY_CHECKER)) {
            securityCheckers.put(DEFAULT_SECURITY_CHECKER, DEFAULT_SECURITY_CHECKER_CLASS);
        }
    }

}
