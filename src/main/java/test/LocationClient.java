/*
 * Starts and stops GPS fixes for a LocationRequest through the platform LocationManager,
 * delivering callbacks on the main looper.
 */
package test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

/**
 * GPS fixes for the running-status screen, from the platform's location service. Fixes are
 * delivered on the main thread.
 */
public final class LocationClient {
    public final LocationManager locationManager;

    public LocationClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * With the lint check suppressed, a missing grant surfaces at run time as SecurityException,
     * which LocationFetcher.start catches.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocationUpdates(LocationRequest request) {
        if (request.single) {
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, request.listener, Looper.getMainLooper());
        } else {
            // Minimum distance 0, so only time paces the fixes, e.g. every 15000 ms for
            // LocationFetcher.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMs, 0f, request.listener,
                    Looper.getMainLooper());
        }
    }

    public final void removeLocationUpdates(LocationRequest request) {
        // Keyed on the listener, so it ends single and repeating requests alike.
        locationManager.removeUpdates(request.listener);
    }
}
