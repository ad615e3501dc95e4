// Stand-in for Firebase Analytics' receiver for com.google.android.gms.measurement.TRIGGERS_AVAILABLE.
package test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TriggerReceiver extends BroadcastReceiver {

    public final MeasurementRuntime runtime;

    public TriggerReceiver(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        runtime.logger.verbose().log("Triggers available", intent.getAction());
    }
}
