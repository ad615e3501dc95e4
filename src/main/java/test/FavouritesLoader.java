package test;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.norratra.trackmytrain.FavouritesActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Runs one of two background loads, chosen by flags: 0 loads favourites and any other value fills
 * the seat-availability calendar spinners.
 */
public final class FavouritesLoader extends RunStatusService {

    public final int flags;
    public final BaseActivity host;
    public final ProgressBar progressBar;

    /**
     * The host must be a FavouritesActivity when i is 0 and a SeatAvailabilityCalendarActivity
     * otherwise, or the casts below throw ClassCastException.
     */
    public FavouritesLoader(BaseActivity activity, TrainUtils trainUtils, ProgressBar progressBar, int i) {
        this.flags = i;
        this.host = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void doInBackground() {
        switch (this.flags) {
            case 0:
                FavouritesActivity favouritesActivity = (FavouritesActivity) this.host;
                try {
                    favouritesActivity.loadFavourites();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    TrainUtils.showMessage(favouritesActivity.favouritesActivity, "Unknown Error");
                    return;
                }
            default:
                SeatAvailabilityCalendarActivity ofaCallback = (SeatAvailabilityCalendarActivity) this.host;
                try {
                    ofaCallback.fetchTrainSchedule();
                    return;
                } catch (Exception e) {
                    // UnknownHostException is an IOException, so it must be tested before the
                    // IOException branch. The three name checks read toString text, so they match
                    // those exceptions whatever their type and must also come first.
                    if (e instanceof UnknownHostException) {
                        // Errors are posted to the UI thread with codes 0 to 5, one per branch in
                        // the order tested.
                        ofaCallback.activity.runOnUiThread(new ErrorRunnable(this, 0));
                    } else if (e.toString().contains("MaintenanceException")) {
                        ofaCallback.activity.runOnUiThread(new ErrorRunnable(this, 1));
                    } else if (e.toString().contains("BookingNotAllowedException")) {
                        ofaCallback.activity.runOnUiThread(new ErrorRunnable(this, 2));
                    } else if (e.toString().contains("TatkalOutOfDateException")) {
                        ofaCallback.activity.runOnUiThread(new ErrorRunnable(this, 3));
                    } else if (e instanceof IOException) {
                        ofaCallback.activity.runOnUiThread(new ErrorRunnable(this, 4));
                    } else {
                        ofaCallback.activity.runOnUiThread(new ErrorRunnable(this, 5));
                    }
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onPostExecute() {
        switch (this.flags) {
            case 0:
                this.progressBar.setVisibility(View.GONE);
                return;
            default:
                SeatAvailabilityCalendarActivity ofaCallback = (SeatAvailabilityCalendarActivity) this.host;
                SmartMaterialSpinner sp1 = ofaCallback.findViewById(R.id.autoComplete1);
                SmartMaterialSpinner sp2 = ofaCallback.findViewById(R.id.autoComplete2);
                SmartMaterialSpinner sp3 = ofaCallback.findViewById(R.id.autoComplete3);
                ArrayList<String> destinationStationNames = new ArrayList<>();
                ArrayList<String> sourceStationNames = new ArrayList<>();
                ArrayList<String> stationCodes = new ArrayList<>();
                ArrayList<StationItem> sourceStations = new ArrayList<>();
                ArrayList<StationItem> destinationStations = new ArrayList<>();
                int i = 0;
                while (true) {
                    // The first station is left out of the destinations and the last out of the
                    // sources, while stationCodes keeps them all. For stops A, B, C the sources
                    // are [A, B] and the destinations [B, C]. stationNames must be at least as
                    // long as stationCodes.
                    if (i < ofaCallback.stationCodes.size()) {
                        ArrayList<String> stationLongNames = ofaCallback.stationNames;
                        if (i != 0) {
                            destinationStationNames.add((String) ofaCallback.stationCodes.get(i));
                            destinationStations.add(new StationItem((String) ofaCallback.stationCodes.get(i), (String) stationLongNames.get(i), null, null, 0));
                        }
                        if (i != ofaCallback.stationCodes.size() - 1) {
                            sourceStationNames.add((String) ofaCallback.stationCodes.get(i));
                            sourceStations.add(new StationItem((String) ofaCallback.stationCodes.get(i), (String) stationLongNames.get(i), null, null, 0));
                        }
                        stationCodes.add((String) ofaCallback.stationCodes.get(i));
                        i++;
                    } else {
                        StationAdapter stationAdapter1 = new StationAdapter(ofaCallback.activity, sourceStations, ofaCallback.activity);
                        StationAdapter stationAdapter2 = new StationAdapter(ofaCallback.activity, destinationStations, ofaCallback.activity);
                        ArrayAdapter arrayAdapter1 = new ArrayAdapter(ofaCallback, R.layout.suggestitem_small, ofaCallback.classes);
                        sp3.setAdapter(arrayAdapter1);
                        sp1.setAdapter(stationAdapter1);
                        sp2.setAdapter(stationAdapter2);
                        // A station that is not on the loaded route (none loaded when the schedule
                        // failed) is no choice, so Show Availability asks for the details.
                        if (!sourceStationNames.contains(ofaCallback.fromStation)) ofaCallback.fromStation = null;
                        // indexOf gives -1 when the station is not in the list. The last station
                        // is never in sourceStationNames and the first is never in
                        // destinationStationNames.
                        sp1.setSelection(sourceStationNames.indexOf(ofaCallback.fromStation));
                        sp2.setSelection(destinationStationNames.indexOf(ofaCallback.toStation));
                        // The listeners are attached after the initial selections are set.
                        sp1.setOnItemSelectedListener(new SourceSelectionListener(ofaCallback, stationCodes, sourceStationNames, sp2, destinationStationNames));
                        sp2.setOnItemSelectedListener(new DestinationSelectionListener(ofaCallback, stationCodes, destinationStationNames, sp1));
                        sp3.setOnItemSelectedListener(new SpinnerSelectionListener(2, ofaCallback));
                        this.progressBar.setVisibility(View.GONE);
                        return;
                    }
                }
        }
    }
}
