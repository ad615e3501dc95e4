package test;

/**
 * Information about the current environment.
 */
public abstract class Environment {
    public static final Class memoryClass = findClass("libcore.io.Memory");
    public static final boolean robolectricPresent = findClass("org.robolectric.Robolectric") != null;

    private static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * @return true if libcore.io.Memory is available and Robolectric is not.
     */
    public static boolean isNativeRuntime() {
        return memoryClass != null && !robolectricPresent;
    }
}
