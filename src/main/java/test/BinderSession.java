/*
 * Final binder client that passes remote, descriptor and kind straight to the base constructor.
 */
package test;

import android.os.IBinder;

public final class BinderSession extends BinderClientBase {
    public BinderSession(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
