package test;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.norratra.trackmytrain.TrainStatusActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * GPS mode of the running-status screen: each fix gives the speed and the nearest station on the
 * route, shown like the other modes' positions. Optimised (pref "gpsoptimised") it asks for one
 * fix per refresh, otherwise it follows the position every 15 seconds until stopped. The request is
 * registered in RunStatusService.clients so a newly opened status screen removes it.
 */
public final class LocationFetcher extends LocationTracker implements LocationListener {
    public final TrainStatusActivity activity;
    public final TrainStatusActivity self;
    public final boolean optimize;
    public final SimpleDateFormat dateFormat;
    public final LocationClient client;
    public LocationRequest request;

    public LocationFetcher(TrainStatusActivity activity, TrainStatusActivity self, boolean optimize, SimpleDateFormat dateFormat) {
        this.activity = activity;
        this.self = self;
        this.optimize = optimize;
        this.dateFormat = dateFormat;
        this.client = new LocationClient(self);
    }

    @Override
    public final void start() {
        stopped = false;
        self.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same -2 that onProviderDisabled sends, distinct from the -1 of a fix without
                // speed.
                activity.updateSpeed(-2.0);
                // A repeated start() would otherwise leave the old request registered and deliver
                // fixes twice.
                if (request != null) {
                    client.removeLocationUpdates(request);
                }
                // One fix every 15000 ms, or only one fix at all when optimize is set.
                request = new LocationRequest(LocationFetcher.this, 15000L, optimize);
                try {
                    client.requestLocationUpdates(request);
                } catch (SecurityException e) {
                    // Without the permission the mode stops and nothing is put in clients.
                    TrainUtils.logMessage("no location permission for gps mode");
                    stopped = true;
                    return;
                }
                // Created lazily; keyed by client, so each fetcher has at most one entry.
                if (RunStatusService.clients == null) {
                    RunStatusService.clients = new HashMap<>();
                }
                RunStatusService.clients.put(client, request);
            }
        });
    }

    @Override
    public final void stop() {
        stopped = true;
        // request stays null until the first start() has run on the UI thread.
        if (request != null) {
            client.removeLocationUpdates(request);
            if (RunStatusService.clients != null) {
                RunStatusService.clients.remove(client);
            }
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Fixes arriving after stop() are ignored.
        if (stopped) {
            return;
        }
        // Below, m/s times 3.6 gives km/h: 25 m/s shows as 90.
        TrainUtils.logMessage("gps fix for journey " + dateFormat.format(activity.selectedDate) + ": " + location);
        // Speed comes in m/s; -1 tells the screen the fix had none.
        activity.updateSpeed(location.hasSpeed() ? location.getSpeed() * 3.6 : -1.0);
        // Uses the screen's route latitudes, longitudes and station names.
        String[] nearest = TrainStatusActivity.findNearestStation(location.getLatitude(), location.getLongitude(),
                activity.latitudes, activity.longitudes, activity.stationNamesList);
        activity.showNearestStation(nearest);
        activity.fab.clearAnimation();
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // Resets the speed to -2, the value start() also sends before any fix.
        activity.updateSpeed(-2.0);
    }
}
