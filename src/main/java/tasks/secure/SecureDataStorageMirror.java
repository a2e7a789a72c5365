/*
 * Gives one user a working copy of their secure attributes for a provider and service. The
 * constructor loads mirrors from SecureDataStorage, and reads and writes act only on that list;
 * nothing reaches storage until synchronize. Names are either global or carry a context prefix,
 * built from contextSignature and parsed with CONTEXT_ATTRIBUTE_NAME_PATTERN. Lookups try the
 * given name first and then the prefixed form. Mirrors marked DELETED stay in the list but are
 * hidden from every read.
 */
package tasks.secure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tasks.DIFSessionKeys;

import util.Filter;
import util.StringUtil;
import util.collection.ArrayUtil;
import util.collection.CollectionUtil;

public class SecureDataStorageMirror {

	/**
	 * Example: "[5-svc] : color" gives group 1 "5", group 2 "svc" and group 3 "color"; the space,
	 * colon and space must match exactly.
	 */
	public static final String CONTEXT_ATTRIBUTE_NAME_PATTERN = "\\[(.+)-(.+)\\]\\ :\\ (.*)";

	/**
	 * Names in this array keep their mirrors through resetUserData.
	 */
	private static String[] DIF_USER_PROPERTIES = {
			DIFSessionKeys.HISTORY_KEY.getKey()
	};

	public static final short PATTERN_ATTRIBUTE_NAME_GROUP = 3;
	public static final short PATTERN_PROVIDER_GROUP = 1;
	public static final short PATTERN_SERVICE_GROUP = 2;

    /**
     * Not final because resetUserData replaces the whole list after writing its deletions.
     */
    private ArrayList<SecureAttributeMirror> attrs;
	private final String contextSignature;
	private final Short provider;
	private final String service;
    private final String userIdentifier;
    
	public SecureDataStorageMirror(String userIdentifier, Short provider, String service){
   		this.userIdentifier = userIdentifier;
    	HashMap<String, Object> secureAttrs = SecureDataStorage.getInstance().getUserAttributes(userIdentifier);
    	this.attrs = storageAttrToMirrorAttr(secureAttrs);
		this.provider = provider;
		this.service = service;
		// With provider 5 and service "svc" this yields "[5-svc] : ", which the pattern above
		// parses back.
		this.contextSignature = ("[" + this.provider + "-" + this.service + "] : ");
   	}

	public List<String> getAllAttributeKeys(){
		List<String> res = new ArrayList<String>(attrs.size());
		SecureAttributeMirror attr;
		String name;
		for (int i = 0; i < attrs.size(); i++) {
			attr = attrs.get(i);
			if (!attr.isDeleted()) {
				// Global names and names of another context keep their full form; a name of this
				// context is reduced to group 3.
				if(this.isGlobalParameter(attr.getName()) || !this.isContextParameter(attr.getName()))
					name = attr.getName();
				else {
					name = this.getContextAttributeName(attr.getName());
				}
				// A global "x" and this context's "[5-svc] : x" both become "x", so that name
				// appears twice in the result.
				res.add(name);
			}
		}
		return res;
	}
	
	public Map<String, String> getAllStringAttributes(){
		Map<String, String> res = new HashMap<String, String>(attrs.size());
		SecureAttributeMirror attr;
		String name;
		for (int i = 0; i < attrs.size(); i++) {
			attr = attrs.get(i);
			// Only String values are included. Names that reduce to the same key overwrite each
			// other, and the later mirror in list order wins.
			if (!attr.isDeleted() && attr.getValue() instanceof String) {
				if(this.isGlobalParameter(attr.getName()) || !this.isContextParameter(attr.getName()))
					name = attr.getName();
				else {
					name = this.getContextAttributeName(attr.getName());
				}
				res.put(name, (String)attr.getValue());
			}
		}
		return res;
	}
	
	private String getAttributeContextSignature(String name) {
		return this.contextSignature + name;
	}

	/**
	 * IMPORTANT - This is a mirror attribute. If you manipulate this directly, you have also care to sync
	 * your changes with the mirrors attributes.
	 */
	protected SecureAttributeMirror getAttributeMirror(String name) {
		// The exact name is tried first, so asking for "x" returns a global "x" before this
		// context's "[5-svc] : x"; the retry with the prefix covers short names of this context.
		SecureAttributeMirror attr = CollectionUtil.filterFirst(this.attrs, getNameFilter(name));
		if (attr == null) {
			String ctxName = this.getAttributeContextSignature(name);
			attr = CollectionUtil.filterFirst(this.attrs, getNameFilter(ctxName));
		}
		return attr != null && !attr.isDeleted() ? attr : null;
	}

	private String getContextAttributeName(String name) {
		return StringUtil.subString(CONTEXT_ATTRIBUTE_NAME_PATTERN, name, PATTERN_ATTRIBUTE_NAME_GROUP);
	}

	private Filter<SecureAttributeMirror> getNameFilter(final String name) {
    	return new Filter<SecureAttributeMirror>() {
            @Override
            public boolean accept(SecureAttributeMirror _objToCheck) {
                // Deleted mirrors never match. A storeAttribute after removeAttribute therefore
                // appends a new mirror instead of reviving the old one, and update's list order
                // makes the new value win.
                return _objToCheck.getName().equals(name) && !_objToCheck.isDeleted();
            }
        }; 
    }
    
	public boolean hasAttribute(String name) {
		SecureAttributeMirror attr = this.getAttributeMirror(name);
		return attr != null && !attr.isDeleted();
	}

	public boolean hasAttribute(String name, String value) {
		SecureAttributeMirror attr = this.getAttributeMirror(name);
		// The stored value must be a String equal to the argument; a null argument never matches.
		return attr != null && !attr.isDeleted() && attr.getValue() instanceof String && attr.getValue().equals(value);
	}

	private boolean isContextParameter(String name) {
		// With either part null, every name counts as this context, so prefixed names of any
		// provider or service are treated as local.
		if (this.provider == null || this.service == null) {
			return true;
		}
		else {
			return this.provider.toString().equals(StringUtil.subString(CONTEXT_ATTRIBUTE_NAME_PATTERN, name, PATTERN_PROVIDER_GROUP)) &&
				   this.service.equals(StringUtil.subString(CONTEXT_ATTRIBUTE_NAME_PATTERN, name, PATTERN_SERVICE_GROUP));
		}
	}
	
	private boolean isGlobalParameter(String name) {
		// A global name carries no context prefix.
		return !name.matches(CONTEXT_ATTRIBUTE_NAME_PATTERN);
	}
	
	public void removeAttribute(String name) {
		// Only marks the mirror as deleted; the stored entry is removed at the next synchronize.
		SecureAttributeMirror attr = this.getAttributeMirror(name);
		if (attr != null) {
			attr.setStatus(SecureAttributeStatus.DELETED);
		}
	}

	public void resetUserData() {
		SecureAttributeMirror attrMirror;
		for (int i = 0; i < this.attrs.size(); i++) {
			attrMirror = this.attrs.get(i);
			if (!ArrayUtil.contains(DIF_USER_PROPERTIES, attrMirror.getName())) {
				attrMirror.setStatus(SecureAttributeStatus.DELETED);
			}
		}
		// Deletions must reach storage before the reload, or the reload would bring them back. The
		// reload then drops the deleted mirrors and resets every status to SAME.
		this.synchronize();

		HashMap<String, Object> secureAttrs = SecureDataStorage.getInstance().getUserAttributes(this.userIdentifier);
    	this.attrs = storageAttrToMirrorAttr(secureAttrs);
	}
	
	public Object retreaveAttribute(String name){
		SecureAttributeMirror attr = this.getAttributeMirror(name);
		return attr != null ? attr.getValue() : null;
	}
	
	private ArrayList<SecureAttributeMirror> storageAttrToMirrorAttr(HashMap<String, Object> attrs) {
		String key;
		Iterator<String> keys;
		ArrayList<SecureAttributeMirror> auxAttrList = new ArrayList<SecureAttributeMirror>();
		keys = attrs.keySet().iterator();
		while (keys.hasNext()) {
			key = keys.next();
			// Only global names and names of this context are loaded. Anything else stays in
			// storage untouched.
			if (this.isGlobalParameter(key) || this.isContextParameter(key)) {
				auxAttrList.add(new SecureAttributeMirror(key, attrs.get(key)));
			}
		}
		return auxAttrList;
	}
	
	/**
	 * Store a SecureAttribute
	 * @param name name of the attribute
	 * @param value mirror value
	 * @param global indicates if the attribute is valid for all database or only for a provider/service
	 */
	public void storeAttribute(String name, Object value, boolean global) {
		SecureAttributeMirror attr;
		// With global false, provider 5 and service "svc", the name "color" becomes "[5-svc] :
		// color".
		String attrName = global ? name : this.getAttributeContextSignature(name);
		
		// With global true and no global "color" present, the prefixed retry can find "[5-svc] :
		// color", and that mirror gets the new value instead of a global mirror being created.
		attr = this.getAttributeMirror(attrName);
		if (attr == null) {
			attr = new SecureAttributeMirror(attrName, value);
			// The constructor ends on SAME, so CREATED has to be set after it.
			attr.setStatus(SecureAttributeStatus.CREATED);
			this.attrs.add(attr);
        }
		else{
			// setValue marks CHANGED, which update writes the same way as CREATED.
			attr.setValue(value);
			if(attr.isNew())
				attr.setStatus(SecureAttributeStatus.CHANGED);
		}
	}
	
	/**
	 * Each entry goes through storeAttribute with the same global flag, so the name rules and
	 * lookup order above apply per key.
	 */
	public void storeAttributes(Map<String, String> attrs, boolean global){
		String key;
		Iterator<String> keys = attrs.keySet().iterator();
		while(keys.hasNext()) {
			key = keys.next();			
			this.storeAttribute(key, attrs.get(key), global);
		}
	}

	public void synchronize(){
		// Mirror statuses are not reset here, so a later synchronize writes the same changes
		// again.
		SecureDataStorage.getInstance().update(this.attrs, this.userIdentifier);
	}
        
}
