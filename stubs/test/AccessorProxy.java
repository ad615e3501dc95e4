// Stand-in for Play services' IAccountAccessor proxy as AccountResolution builds it (the base binder proxy for that interface).
package test;

import android.os.IBinder;

public class AccessorProxy extends BinderClientBase implements AccessorBinding {

    public AccessorProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
