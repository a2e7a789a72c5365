/*
 * Keeps output attributes in a HashMap. Adding an existing name replaces its value, an unknown
 * name returns null, and names iterate in no fixed order.
 */
package tasks.output;

import java.util.HashMap;
import java.util.Iterator;

public class MapOutputHandler extends TaskOutputHandler {

	private HashMap<String, String> attrs = null;

	public MapOutputHandler() {
		this.attrs = new HashMap<String, String>();
	}
	
	public void addAttribute(String name, String value) {
		this.attrs.put(name, value);
	}

	public String getAttribute(String name) {
		return this.attrs.get(name);
	}

	/**
	 * Iterates the live key set, so adding attributes while iterating makes the iterator fail.
	 */
	public Iterator<String> getAttributeNames() {
		return this.attrs.keySet().iterator();
	}

}
