// Stand-in for Play services' IAccountAccessor.Stub constants, as SignInTask names them.
package test;

public final class AccountConstants {

    public static final int version = BinderStub.token;

    private AccountConstants() {
    }
}
