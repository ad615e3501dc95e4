// Stand-in for Play services' IAccountAccessor.Stub (its transaction code base).
package test;

public final class BinderStub {

    public static final int token = 1;

    private BinderStub() {
    }
}
