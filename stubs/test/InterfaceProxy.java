// Stand-in for Play services' IAccountAccessor proxy: the base binder proxy (BinderClientBase) for that interface.
package test;

import android.os.IBinder;

public class InterfaceProxy extends BinderClientBase implements IAccountAccessor {

    public InterfaceProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
