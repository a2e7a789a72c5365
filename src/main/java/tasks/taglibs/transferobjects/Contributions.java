/*
 * Groups the stylesheets and scripts collected for a page into public mutable fields: lists and an
 * insertion-ordered map for imports, and buffers for inline scripts placed at the top or at the
 * end.
 */
package tasks.taglibs.transferobjects;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Contributions {

	public static String CONTRIBUTIONS_PARAMETER = "DIF1ContributionsParameters";

	public ArrayList<String> cssStyles = new ArrayList<String>();

	public LinkedHashMap<String, String> cssToImport = new LinkedHashMap<String, String>();

	public StringBuffer scriptsToExecuteOnEnd = new StringBuffer();

	public StringBuffer scriptsToExecuteOnTop = new StringBuffer();

	public ArrayList<String> scriptsToImport = new ArrayList<String>();

	public Contributions() {
		super();
	}
}
