/*
 * Decides whether named attributes may be stored or accepted by matching their names against the
 * definitions a subclass returns from getKnownAttributes. The matching definition supplies a fresh
 * SecurityValidator bound to this checker's provider and service. Names that no definition matches
 * are treated as valid, as non-details and as global. requestParameterValidation runs every
 * definition over an incoming request, storing valid groups through the SecurityMapper and
 * dropping invalid ones, then merges in stored values. initialize, setProvider and setService must
 * run before use, as the SecurityMapper constructor does.
 */
package tasks.secure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.Filter;
import util.collection.CollectionUtil;
import util.collection.FilterIterator;

public abstract class SecurityChecker {
    /**
     * Set by initialize; requestParameterValidation stores and removes values through it, so it
     * must be set before that call.
     */
    private SecurityMapper mapper;

    private Short provider;

    private String service;

    /**
     * Wraps the pair in a one-entry map so a single attribute goes through the same definition
     * lookup as a group.
     */
    public boolean checkAttribute(String name, String value) {
        HashMap<String, String> hash = new HashMap<String, String>(1);
        hash.put(name, value);
        return checkAttributes(hash);
    }

    public boolean checkAttributes(Map<String, String> attrs) {
        boolean valid = false;
        // Lookup uses the map's key set; a definition matches only when its attribute list equals
        // that array in length and order.
        SecurityParameter param = this.getSecurityParameter(attrs.keySet().toArray(new String[0]));
        if (param != null) {
            SecurityValidator validator = param.getValidator(provider, service);
            valid = validator.isValid(attrs);
        } else {
            // No definition covers these names, so the values are accepted without validation.
            valid = true;
        }
        return valid;
    }

    public boolean checkDetail(String key) {
        return checkDetail(new String[] { key });
    }

    public boolean checkDetail(String[] keys) {
        boolean check = false;
        SecurityParameter param = getSecurityParameter(keys);
        if (param != null) {
            SecurityValidator validator = param.getValidator(provider, service);
            check = validator.checkDetail();
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Returns null unless every attribute of the definition is present in httpParams; the loop
     * stops at the first missing one. Each value is the first element of its array, or null when
     * the array is null. Example: attributes {a,b} with only a present give null; with a=[x,y] and
     * b=[z] they give {a=x,b=z}. An empty attribute list also gives null, since res is never
     * created.
     */
    private Map<String, String> getHTTPParams(Map<String, String[]> httpParams,
            SecurityParameter secParam) {
        String[] attrs = secParam.getAttributes();
        String[] paramValue = null;
        String value = null;
        Map<String, String> res = null;
        boolean found = true;
        for (int i = 0; i < attrs.length && found; i++) {
            found = httpParams.containsKey(attrs[i]);
            if (found) {
                if (res == null) {
                    res = new HashMap<String, String>();
                }
                paramValue = httpParams.get(attrs[i]);
                value = null;
                if (paramValue != null) {
                    value = paramValue[0];
                }
                res.put(attrs[i], value);
            }
        }
        return found ? res : null;
    }

    protected abstract List<SecurityParameter> getKnownAttributes();

    private SecurityParameter getSecurityParameter(final String[] keys) {
        List<SecurityParameter> knownAttributes = getKnownAttributes();
        return CollectionUtil.filterFirst(knownAttributes,
                new Filter<SecurityParameter>() {
                    public boolean accept(SecurityParameter _objToCheck) {
                        return _objToCheck.canValidate(keys);
                    }
                });
    }

    public void initialize(SecurityMapper mapper) {
        this.mapper = mapper;
    }

    public boolean isAttributeGlobal(String key) {
        return this.isAttributeGlobal(new String[] { key });
    }

    public boolean isAttributeGlobal(String[] keys) {
        SecurityParameter security = this.getSecurityParameter(keys);
        // Defaults to global when no definition matches the keys.
        boolean isGlobal = true;
        if (security != null) {
            SecurityValidator validator = security.getValidator(provider, service);
            isGlobal = validator.isAttributeGlobal();
        }
        return isGlobal;
    }

    public Map<String, String> requestParameterValidation(Map<String, String[]> paramsToCheck) {
        List<SecurityParameter> knownAttributes = getKnownAttributes();
        SecurityParameter paramDef = null;
        Map<String, String> httpParameters = null;
        SecurityValidator validator = null;
        // Works on a copy so that invalid names can be dropped without changing the caller's map.
        Map<String, String[]> paramsChecked = new HashMap<String, String[]>(paramsToCheck);
        Map<String, String> res = new HashMap<String, String>();
        for (int i = 0; i < knownAttributes.size(); i++) {
            paramDef = knownAttributes.get(i);
            // Definitions whose attributes are not all present in the request are skipped.
            httpParameters = getHTTPParams(paramsChecked, paramDef);
            if (httpParameters != null) {
                validator = paramDef.getValidator(provider, service);
                if (validator.isValid(httpParameters)) {
                    mapper.store(httpParameters);
                } else {
                    // An invalid group is erased from storage as well as from the result, so
                    // neither an older stored value nor the rejected input survives.
                    List<String> params = new ArrayList<String>(httpParameters.keySet());
                    mapper.removeAll(params);
                    for (String param : params) {
                        paramsChecked.remove(param);
                    }
                }
            }
        }
        Iterator<String> iterator = paramsChecked.keySet().iterator();
        String key = null;
        String value = null;
        while (iterator.hasNext()) {
            key = iterator.next();
            // The instanceof test fails only for a null array, which yields an empty string.
            if (paramsChecked.get(key) instanceof String[]) {
                value = paramsChecked.get(key)[0];
                res.put(key, value);
            } else {
                res.put(key, "");
            }
        }
        // Stored values then overwrite request values of the same name; keys starting with "SES"
        // are left out, and null stored values are skipped by the instanceof test.
        Map<String, String> secureParams = mapper.getAllStringParameters();
        FilterIterator secureIterator = new FilterIterator(secureParams.keySet().iterator(),
                new Filter<String>() {
                    public boolean accept(String param) {
                        return !param.startsWith("SES");
                    }
                });
        key = null;
        value = null;
        while (secureIterator.hasNext()) {
            key = (String) secureIterator.next();
            value = secureParams.get(key);
            if (value instanceof String)
                res.put(key, value);
        }
        return res;
    }

    public void setProvider(Short provider) {
        this.provider = provider;
    }

    public void setService(String service) {
        this.service = service;
    }

}
