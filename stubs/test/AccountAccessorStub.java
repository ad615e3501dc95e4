// Stand-in for Play services' IAccountAccessor proxy as SignInTask builds it (the base binder proxy for that interface).
package test;

import android.os.IBinder;

public class AccountAccessorStub extends BinderClientBase implements AccountAccessor {

    public AccountAccessorStub(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
