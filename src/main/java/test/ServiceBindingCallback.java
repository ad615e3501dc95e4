/*
 * Handles the result of a service-binding report for a ConnectingState that is held only through a
 * weak reference. When the owner has already been collected, the result is dropped. Otherwise the
 * owner's lock is taken, any failure is recorded, and the step is finished once the owner reports
 * it is ready.
 */
package test;

import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

public final class ServiceBindingCallback implements ConnectionReportCallback {
    public final boolean autoResolve;
    public final WeakReference ownerRef;
    public final ApiDescriptor callback;

    public ServiceBindingCallback(ConnectingState owner, ApiDescriptor callback, boolean autoResolve) {
        this.ownerRef = new WeakReference<>(owner);
        this.callback = callback;
        this.autoResolve = autoResolve;
    }

    @Override // test.ConnectionReportCallback
    public final void onResult(ConnectionStatus connectionResult) {
        ConnectingState owner = (ConnectingState) this.ownerRef.get();
        if (owner != null) {
            Checks.checkCondition("onReportServiceBinding must be called on the GoogleApiClient handler thread", Looper.myLooper() == owner.client.clientImpl.looper);
            Lock lock = owner.lock;
            lock.lock();
            try {
                // Reports that arrive after the owner has left step 0 change nothing. A successful
                // result skips handleFailure but can still finish the step.
                if (owner.isInStep(0)) {
                    if (!connectionResult.isSuccess()) {
                        owner.handleFailure(connectionResult, this.callback, this.autoResolve);
                    }
                    if (owner.isReadyToFinish()) {
                        owner.finishStep();
                    }
                }
            } finally {
                // Unlocking in finally releases the lock even when handleFailure or finishStep
                // throws.
                lock.unlock();
            }
        }
    }
}
