// Stand-in for Firebase Analytics' client of the remote measurement service (queues calls until the service is bound).
package test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MeasurementServiceClient extends RuntimeComponent {

    public RemoteMeasurementService service;
    public final List<Runnable> pending = new ArrayList<>();
    public long lastUsedMillis;

    public MeasurementServiceClient(MeasurementRuntime runtime) {
        super(runtime);
    }

    public final void resetData() {
        pending.clear();
    }

    /** No measurement service is installed with this stand-in, so nothing is bound. */
    public final void connectIfNeeded() {
        if (service == null) logger().verbose().log("Measurement service not available");
    }

    /** Asks the service for a value; it lands in the reference once the service answers. */
    public final void requestValue(AtomicReference<Object> result) {
        runOnService(() -> {
            synchronized (result) {
                result.notifyAll();
            }
        });
    }

    public final AppMetadata buildAppMetadata(boolean full) {
        MeasurementRuntime owner = (MeasurementRuntime) runtime;
        return new AppMetadata(owner.context.getPackageName(), owner.appIdentity == null ? null : owner.appIdentity.gmpAppId);
    }

    /** Runs the call when the service is bound, otherwise keeps it for later. */
    public final void runOnService(Runnable call) {
        if (service != null) call.run();
        else pending.add(call);
    }

    public final void onServiceUsed() {
        lastUsedMillis = System.currentTimeMillis();
    }
}
