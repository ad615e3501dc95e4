package test;

import android.os.IBinder;

/**
 * Adds nothing; hands binder, string and int straight to BinderClientBase.
 */
public final class BinderSession extends BinderClientBase {
    public BinderSession(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
