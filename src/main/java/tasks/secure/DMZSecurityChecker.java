/*
 * Supplies SecurityChecker with an empty list of known attributes; each call returns a new list.
 */
package tasks.secure;

import java.util.ArrayList;
import java.util.List;

public final class DMZSecurityChecker extends SecurityChecker {

	@Override
	protected List<SecurityParameter> getKnownAttributes() {
		return new ArrayList<SecurityParameter>();
	}

}
