// Stand-in for kotlin.Unit.
package test;

public enum UnitResult {
    INSTANCE;

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
