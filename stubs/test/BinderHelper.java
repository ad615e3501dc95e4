// Stand-in for Play services' IAccountAccessor.Stub (its transaction code base), as AccountResolution names it.
package test;

public final class BinderHelper {

    public static final int marker = BinderStub.token;

    private BinderHelper() {
    }
}
