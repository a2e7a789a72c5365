package util.collection;

/**
 * Array helpers.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /** @return true when the array holds a string equal to value (null matches null) */
    public static boolean contains(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String element : array) {
            // A null value matches only a null element, and equals is never called on a null
            // element.
            if (element == null ? value == null : element.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
