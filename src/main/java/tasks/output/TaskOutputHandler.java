/*
 * Contract for holding named string attributes; MapOutputHandler implements it with a HashMap.
 */
package tasks.output;

import java.util.Iterator;

public abstract class TaskOutputHandler {

	public abstract void addAttribute(String name, String value);

	public abstract String getAttribute(String name);

	public abstract Iterator<String> getAttributeNames();

}
