package test;

import com.norratra.trackmytrain.NearByStationActivity;

/**
 * The nearby-stations screen as handed to the UI-thread steps of its location lookup (DispatchTask
 * 16, ActionRunnable 16 and 17).
 */
public final class NearbyHolder {
    public final NearByStationActivity host;

    /**
     * Holds the screen only; all work goes through host.
     */
    public NearbyHolder(NearByStationActivity host) {
        this.host = host;
    }
}
