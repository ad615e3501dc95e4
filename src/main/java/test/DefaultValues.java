/*
 * Holds the constant ZERO; loading this class also initializes Registry by reading
 * Registry.DEFAULT.
 */
package test;

public abstract class DefaultValues {
    public static final int ZERO;

    static {
        ZERO = 0;
        Registry registry = Registry.DEFAULT;
    }
}
