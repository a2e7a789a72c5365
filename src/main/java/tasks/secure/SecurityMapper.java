/*
 * Binds a SecurityChecker to a SecureDataStorageMirror for one storage ID, provider and service,
 * and routes reads and writes of user parameters through the checker's rules. Before reaching
 * storage, writes ask the checker for detail status, validity and global scope. Reads prefer the
 * userDetails map for detail keys. The checker and the mapper refer to each other: the constructor
 * calls initialize on the checker so that its request validation can store and remove values here.
 */
package tasks.secure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityMapper {
    private SecurityChecker checker;

    private SecureDataStorageMirror dataStg;

    private String storageID;

    private HashMap<String, String>  userDetails;

	public static SecurityMapper getSecurityMapper(String storageID,
            Short provider, Short application, String service,
            HashMap<String, String> userDetails) {
		SecurityCheckerRegistration manager = SecurityCheckerRegistration.getManager();
		// The application id is looked up by its string form, so application must be non-null; a
		// null checker from the registry makes the constructor throw at checker.initialize.
		SecurityChecker checker = manager.getSecurityChecker(application.toString());
		return new SecurityMapper(storageID, checker, provider, service, userDetails);
	}


    public SecurityMapper(String storageID, SecurityChecker checker, Short provider,
             String service, HashMap<String,String>  userDetails) {
        this.userDetails = userDetails;
        this.checker = checker;
        this.storageID = storageID;
        this.checker.initialize(this);
        this.checker.setProvider(provider);
        this.checker.setService(service);
        this.dataStg = new SecureDataStorageMirror(this.storageID,provider,service);
    }

    public List<String> getAllParameterKeys() {
        return dataStg.getAllAttributeKeys();
    }

    public Map<String, String> getAllStringParameters() {
        return	dataStg.getAllStringAttributes();
    }

    public SecurityChecker getSecurityChecker(){
        return this.checker;
    }

    /**
     * dataStg.synchronize runs only when status is true.
     */
    public void processFinished(boolean status) {
    	if (status) {
            dataStg.synchronize();
        }
    }

    public void remove(String name) {
        dataStg.removeAttribute(name);
    }

    public void removeAll(List<String> names) {
    	for (String name : names) {
        	dataStg.removeAttribute(name);
		}
    }

    public void resetUserStorage() {
        dataStg.resetUserData();
    }

    public Object retreave(String key){
        return retreave(key,checker.checkDetail(key));
    }

    /**
     * When chkDetail is set, a non-null user detail wins; a null or absent detail falls back to
     * stored data.
     */
    public Object retreave(String key,boolean chkDetail){
        Object value = null;
        if (chkDetail) {
            value = userDetails.get(key);
        }
        if (value == null) {
            value = dataStg.retreaveAttribute(key);
        }
        return value;
    }

    public void setUserDetails(HashMap<String,String> userDetails) {
        this.userDetails = userDetails;
    }

    public void store(Map<String,String> attrs) {
        String[] keys = attrs.keySet().toArray(new String[0]);
        boolean mayStore = true;
        // mayStore is still true here, so the test depends only on checkDetail. For a detail key
        // set, the store is refused if any key already exists in userDetails, and otherwise only
        // if the validator rejects the values.
        if (mayStore && checker.checkDetail(keys)) {
            int i = 0;
            while (i < keys.length && mayStore) {
                mayStore = !userDetails.containsKey(keys[i]);
                i++;
            }
            if (mayStore) {
                mayStore = checker.checkAttributes(attrs);
            }
        }
        if (mayStore) {
            // Scope comes from the definition that matches the whole key set.
            dataStg.storeAttributes(attrs, checker.isAttributeGlobal(attrs.keySet().toArray(new String[0])));
        }
    }

    public void store(String name, Object value) {
        boolean mayStore = true;
        // Only String values go through the checks below.
        if (value instanceof String) {
            String valueStr = (String) value;
            // When dataStg already reports this name with this value, nothing is written.
            if (dataStg.hasAttribute(name, valueStr)) {
                mayStore = false;
            }
            // A detail name already present in userDetails is refused, with a warning printed to
            // standard output.
            if (mayStore && checker.checkDetail(name)) {
                mayStore = !userDetails.containsKey(name);
                if (!mayStore) {
                    System.out.println(" #%# WARNING #%# O parametro " + name +
                                      " encontra-se definido como um detalhe do utilizador!");
                }
            }
            if (mayStore) {
                mayStore = checker.checkAttribute(name, valueStr);
            }
        }
        if (mayStore) {
            dataStg.storeAttribute(name, value,
                                   checker.isAttributeGlobal(name));
        }
    }

	public Map<String, String> validateRequestParameters(Map<String, String[]> params) {
		return getSecurityChecker().requestParameterValidation(params);
	}

}
