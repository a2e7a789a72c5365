/*
 * Declares an empty class with no fields or methods.
 */
package tasks.sessiondefinition;

public class BaseDIFSessionKeys {
}
