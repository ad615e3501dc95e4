// Stand-in for Play services' base binder proxy (a remote interface reached through its IBinder and descriptor).
package test;

import android.os.IBinder;
import android.os.IInterface;

public class BinderClientBase implements IInterface {

    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BinderClientBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
