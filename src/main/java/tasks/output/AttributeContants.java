/*
 * Attribute name strings grouped for shared use by output handling.
 */
package tasks.output;

public class AttributeContants {
	
	public static final String BODY = "body";
	public static final String DISCARD = "discard";
	public static final String SUBJECT = "subject";

}
