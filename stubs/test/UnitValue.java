// Stand-in for Kotlin's Unit under this name; INSTANCE is the same object as test.Empty.INSTANCE.
package test;

public final class UnitValue {
    public static final Empty INSTANCE = Empty.INSTANCE;

    private UnitValue() {
    }
}
