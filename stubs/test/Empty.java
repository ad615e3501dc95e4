// Stand-in for Kotlin's Unit (kotlin.Unit.INSTANCE), the result of a task that returns nothing.
package test;

public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
