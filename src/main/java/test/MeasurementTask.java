/*
 * On execute, fetches the measurement service from the owning client, and a null service makes
 * checkNotNull throw. Kind 0 starts an ad unit exposure, passing the argument as a String along
 * with the timestamp inherited from the base task. Any other kind registers the argument as a
 * measurement event listener.
 */
package test;

import com.google.android.gms.common.internal.Preconditions;

public final class MeasurementTask extends MeasurementTaskBase {
    public final int kind;
    public final Object argument;
    public final MeasurementClient owner;

    public MeasurementTask(MeasurementClient client, Object argument, int kind) {
        super(client);
        this.kind = kind;
        this.argument = argument;
        this.owner = client;
    }

    @Override // test.MeasurementTaskBase
    public final void execute() {
        switch (this.kind) {
            case 0:
                // The service is looked up again on every execute instead of being stored in a
                // field.
                MeasurementService exposureService = MeasurementClient.getService(this.owner);
                Preconditions.checkNotNull(exposureService);
                exposureService.beginAdUnitExposure((String) this.argument, this.timestamp);
                return;
            default:
                MeasurementService listenerService = MeasurementClient.getService(this.owner);
                Preconditions.checkNotNull(listenerService);
                listenerService.registerOnMeasurementEventListener((MeasurementEventListener) this.argument);
                return;
        }
    }
}
