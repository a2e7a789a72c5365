package util.reflection;

/**
 * Reflection helpers.
 */
public final class ClassUtil {

    private ClassUtil() {
    }

    /**
     * Creates an instance of the named class with its public no-argument constructor.
     *
     * @throws ReflectiveOperationException when the class cannot be found or instantiated
     */
    public static Object createNewInstance(String className) throws ReflectiveOperationException {
        if (className == null) {
            throw new ClassNotFoundException("No class name given");
        }
        // Surrounding whitespace is ignored; a constructor that throws surfaces as
        // InvocationTargetException, also a ReflectiveOperationException.
        return Class.forName(className.trim()).getConstructor().newInstance();
    }
}
