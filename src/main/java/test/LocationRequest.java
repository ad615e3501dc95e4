package test;

import android.location.LocationListener;

/**
 * One request for location fixes made through a LocationClient: the listener that receives them,
 * the interval between fixes and whether only one fix is wanted.
 */
public final class LocationRequest {
    public final LocationListener listener;
    public final long intervalMs;
    public final boolean single;

    /**
     * intervalMs is not used when single is true; LocationClient then asks for one update.
     */
    public LocationRequest(LocationListener listener, long intervalMs, boolean single) {
        this.listener = listener;
        this.intervalMs = intervalMs;
        this.single = single;
    }
}
