/*
 * Fixed answers: no detail check, attributes treated as global, and every attribute map accepted
 * as valid.
 */
package tasks.secure;

import java.util.Map;

public class DMZSecurityValidator extends SecurityValidator {

	@Override
	public boolean checkDetail() {		
		return false;
	}

	@Override
	public boolean isAttributeGlobal() {		
		return true;
	}

	@Override
	public boolean isValid(Map<String, String> attrs) {
		return true;
	}

}
