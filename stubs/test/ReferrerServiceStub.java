// Stand-in for the in-process proxy of Play's install-referrer service; with no Play Store present there is no referrer.
package test;

import android.os.Bundle;
import android.os.IBinder;

public class ReferrerServiceStub implements ReferrerService {

    public final IBinder binder;

    public ReferrerServiceStub(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Always null, no IPC.
     */
    public Bundle fetchReferrer(Bundle request) {
        return null;
    }
}
