/*
 * The locate button asks for location permission when it is missing and carries on from
 * onRequestPermissionsResult once it is granted. It then works out a position on a worker thread
 * with findPosition, and sends either the latitude/longitude pair or an error message back to the
 * UI thread through ActionRunnable with a shared NearbyHolder. findPosition tries GPS first: the
 * last known fix, then one fresh update within 30 s, and otherwise falls back to the cell towers.
 * showNearbyStations measures the distance to every station with coordinates, sorts them nearest
 * first and lists at most NEAREST of them, each opening its station page.
 */
package com.norratra.trackmytrain;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import test.ActionRunnable;
import test.BaseActivity;
import test.DatabaseHelper;
import test.DispatchTask;
import test.LocaleHelper;
import test.NearbyHolder;
import test.TowerLocator;
import test.TrainUtils;

/**
 * Nearby stations: the button finds the phone's position, from the GPS when it is on, otherwise from
 * the cell towers around, and lists the nearest stations with their distance; a tap on one opens
 * the station's details.
 */
public class NearByStationActivity extends BaseActivity {
    /**
     * Cap on the rows showNearbyStations adds; when fewer stations have coordinates, fewer rows
     * are shown.
     */
    public static final int NEAREST = 10;
    /**
     * Kept so the anonymous click listeners can reach the activity, where `this` would be the
     * listener.
     */
    public NearByStationActivity activity;
    public MaterialButton submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.nearby_activity);
        TrainUtils.runInBackground(this);
        activity = this;
        submitButton = findViewById(R.id.locate);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
    }

    public void back(View view) {
        finish();
    }

    /** Starts the location lookup off the UI thread; its steps reach the screen through NearbyHolder. */
    public final void locate() {
        if (!TrainUtils.hasLocationPermission(this)) {
            // Request code 7 is matched in onRequestPermissionsResult; the lookup stops here and
            // resumes only from that callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 7);
            return;
        }
        final NearbyHolder holder = new NearbyHolder(this);
        runOnUiThread(new DispatchTask(16, holder));
        // findPosition can block for up to 30 s on its latch, so it runs on its own thread to keep
        // the UI responsive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    double[] position = findPosition();
                    runOnUiThread(new ActionRunnable(16, holder, new Pair<>(position[0], position[1]), false));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Some exceptions carry no message, and a null would otherwise reach the
                    // screen; this fallback text is shown instead.
                    String message = e.getMessage() != null ? e.getMessage() : "Unable to find your location";
                    runOnUiThread(new ActionRunnable(17, holder, message, false));
                }
            }
        }).start();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is checked again rather than reading grantResults, so a denial ends here
        // instead of looping into another request.
        if (requestCode == 7 && TrainUtils.hasLocationPermission(this)) {
            locate();
        }
    }

    /** {lat, lon}: the GPS fix (the last known one, or a new one within 30 s), else the cell towers. */
    public final double[] findPosition() throws Exception {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the lookup skips straight to the cell towers.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                return new double[]{last.getLatitude(), last.getLongitude()};
            }
            // A one-element array lets the anonymous listener store the fix in a final local that
            // the waiting thread reads.
            final Location[] fix = new Location[1];
            final CountDownLatch latch = new CountDownLatch(1);
            // The update is delivered on the main looper, so this must not run on the main thread;
            // there the looper would be stuck in await and every wait would time out.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    fix[0] = location;
                    latch.countDown();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
            // The boolean from await is ignored; a timeout leaves fix[0] null and the lookup falls
            // through to the towers.
            latch.await(30, TimeUnit.SECONDS);
            if (fix[0] != null) {
                return new double[]{fix[0].getLatitude(), fix[0].getLongitude()};
            }
        }
        // Also reached when GPS is on but no fix arrives within 30 s.
        return TowerLocator.resolveCellLocation(this, TowerLocator.collectCellInfo(this, false));
    }

    /** Lists the NEAREST stations to (lat, lon), nearest first, as "Name (CODE)  1.2 km". */
    public final void showNearbyStations(Double lat, Double lon) {
        DatabaseHelper db = new DatabaseHelper(this);
        db.openConnection("unf", false, false);
        // Every station is loaded and measured in memory; the query does no filtering by distance.
        ArrayList<String[]> rows = db.queryRows("select stcode,stname,lat,long from stdb;");
        db.closeConnection();
        ArrayList<Object[]> stations = new ArrayList<>();
        for (String[] row : rows) {
            // Rows with a missing or empty lat or long are skipped; any other non-numeric value
            // would still throw from parseDouble.
            if (row == null || row[2] == null || row[3] == null || row[2].equals("") || row[3].equals("")) continue;
            double km = TrainUtils.calculateDistanceKm(lat, lon, Double.parseDouble(row[2]), Double.parseDouble(row[3]));
            // Entry layout {code, name, km}, which the comparator and the row text index by
            // position.
            stations.add(new Object[]{row[0], row[1], km});
        }
        Collections.sort(stations, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                // Ascending distance, so index 0 is the nearest station.
                return Double.compare((Double) a[2], (Double) b[2]);
            }
        });
        LinearLayout list = findViewById(R.id.nearlist);
        // Clears earlier results so that a repeated lookup replaces the list rather than appending
        // to it.
        list.removeAllViews();
        for (int i = 0; i < stations.size() && i < NEAREST; i++) {
            final Object[] station = stations.get(i);
            View row = getLayoutInflater().inflate(R.layout.simpletext, list, false);
            MaterialTextView text = row.findViewById(R.id.st);
            // Locale.ENGLISH keeps a decimal point in every locale, so a distance of 1.234 is
            // shown as "1.2 km".
            text.setText(station[1] + " (" + station[0] + ")  " + String.format(Locale.ENGLISH, "%.1f km", (Double) station[2]));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExploreActivity.openStation(activity, (String) station[0]);
                }
            });
            list.addView(row);
        }
    }
}
