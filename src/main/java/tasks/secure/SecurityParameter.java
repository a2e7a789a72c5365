/*
 * Pairs an ordered list of attribute names with the name of a SecurityValidator class, defaulting
 * to DMZSecurityValidator, and creates configured validator instances on demand.
 */
package tasks.secure;

import util.reflection.ClassUtil;

public final class SecurityParameter {
    private static final String SYSTEM_DEFAULT_VALIDATOR = DMZSecurityValidator.class.getName();
    private String[] attributes;
    private String validatorClass;

    public SecurityParameter(String[] attrs) {
        this.attributes = attrs;
        this.validatorClass = SYSTEM_DEFAULT_VALIDATOR;
    }

    public SecurityParameter(String[] attrs, String validatorClass) {
        this.attributes = attrs;
        if (validatorClass != null) {
            this.validatorClass = validatorClass;
        } else {
            this.validatorClass = SYSTEM_DEFAULT_VALIDATOR;
        }
    }

    /**
     * Matches only the same names in the same order; null or empty input never matches. Example:
     * {a,b} accepts {a,b} but not {b,a} or {a}.
     */
    public boolean canValidate(Object[] attrs) {
        boolean equals = false;
        if ((attrs != null) && (attrs.length != 0) && (attrs.length == this.attributes.length)) {
            equals = true;
            int i = 0;
            while ((i < attrs.length) && equals) {
                equals = this.attributes[i].equals((String) attrs[i]);
                i++;
            }
        }
        return equals;
    }

    public String[] getAttributes() {
        return attributes;
    }

    public SecurityValidator getValidator(Short provider, String service) {
        SecurityValidator validator = null;
        try {
            // A fresh validator is built per call; if creation fails, the stack trace is printed
            // and null is returned.
            validator = (SecurityValidator) ClassUtil.createNewInstance(validatorClass);
            validator.setProvider(provider);
            validator.setService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validator;
    }
}
