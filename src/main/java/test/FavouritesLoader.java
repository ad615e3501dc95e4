/*
 * Runs one of two jobs chosen by kind: a favourites load or a train schedule fetch, and then
 * updates the screen that started it. For kind 0, doInBackground calls loadFavourites on a
 * FavouritesActivity, and onPostExecute only hides the progress bar. For any other kind,
 * doInBackground calls fetchTrainSchedule on a SeatAvailabilityCalendarActivity and sorts a
 * failure into one of six ErrorRunnable codes, which it posts to the UI thread. onPostExecute then
 * builds the source and destination station lists from the activity's stationCodes and
 * stationNames. It fills the three spinners, restores the selected stations and attaches their
 * listeners.
 */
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

public final class FavouritesLoader extends RunStatusService {

    /**
     * 0 selects the favourites path; every other value selects the seat availability calendar path
     * in both methods.
     */
    public final int kind;
    public final BaseActivity host;
    public final ProgressBar progressBar;

    /**
     * The host must be a FavouritesActivity when kind is 0 and a SeatAvailabilityCalendarActivity
     * otherwise, or the casts below throw ClassCastException.
     */
    public FavouritesLoader(BaseActivity activity, TrainUtils trainUtils, ProgressBar progressBar, int kind) {
        this.kind = kind;
        this.host = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void doInBackground() {
        switch (this.kind) {
            case 0:
                FavouritesActivity favouritesActivity = (FavouritesActivity) this.host;
                try {
                    favouritesActivity.loadFavourites();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed favourites load is shown to the user only as this generic message;
                    // the stack trace goes to the log.
                    TrainUtils.showMessage(favouritesActivity.favouritesActivity, "Unknown Error");
                    return;
                }
            default:
                SeatAvailabilityCalendarActivity calendarActivity = (SeatAvailabilityCalendarActivity) this.host;
                try {
                    calendarActivity.fetchTrainSchedule();
                    return;
                } catch (Exception e) {
                    // The tests are ordered on purpose. UnknownHostException is itself an
                    // IOException, so it must be caught before the general IOException test. The
                    // three text matches look at the exception's class name and message through
                    // toString, so an IOException whose text names MaintenanceException gets code
                    // 1 rather than 4. Anything left over gets code 5.
                    if (e instanceof UnknownHostException) {
                        calendarActivity.activity.runOnUiThread(new ErrorRunnable(this, 0));
                    } else if (e.toString().contains("MaintenanceException")) {
                        calendarActivity.activity.runOnUiThread(new ErrorRunnable(this, 1));
                    } else if (e.toString().contains("BookingNotAllowedException")) {
                        calendarActivity.activity.runOnUiThread(new ErrorRunnable(this, 2));
                    } else if (e.toString().contains("TatkalOutOfDateException")) {
                        calendarActivity.activity.runOnUiThread(new ErrorRunnable(this, 3));
                    } else if (e instanceof IOException) {
                        calendarActivity.activity.runOnUiThread(new ErrorRunnable(this, 4));
                    } else {
                        calendarActivity.activity.runOnUiThread(new ErrorRunnable(this, 5));
                    }
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onPostExecute() {
        switch (this.kind) {
            case 0:
                this.progressBar.setVisibility(View.GONE);
                return;
            default:
                SeatAvailabilityCalendarActivity calendarActivity = (SeatAvailabilityCalendarActivity) this.host;
                SmartMaterialSpinner sourceSpinner = calendarActivity.findViewById(R.id.autoComplete1);
                SmartMaterialSpinner destinationSpinner = calendarActivity.findViewById(R.id.autoComplete2);
                SmartMaterialSpinner classSpinner = calendarActivity.findViewById(R.id.autoComplete3);
                ArrayList<String> destinationStationNames = new ArrayList<>();
                ArrayList<String> sourceStationNames = new ArrayList<>();
                ArrayList<String> stationCodes = new ArrayList<>();
                ArrayList<StationItem> sourceStations = new ArrayList<>();
                ArrayList<StationItem> destinationStations = new ArrayList<>();
                // Every station goes into stationCodes, but the first goes only to the source
                // lists and the last only to the destination lists. For codes [A, B, C], sources
                // are A, B and destinations are B, C. An empty route leaves all lists empty.
                int i = 0;
                while (true) {
                    if (i < calendarActivity.stationCodes.size()) {
                        // stationNames is read by the same index, so it must be at least as long
                        // as stationCodes.
                        ArrayList<String> stationLongNames = calendarActivity.stationNames;
                        if (i != 0) {
                            destinationStationNames.add((String) calendarActivity.stationCodes.get(i));
                            destinationStations.add(new StationItem((String) calendarActivity.stationCodes.get(i), stationLongNames.get(i), null, null, 0));
                        }
                        if (i != calendarActivity.stationCodes.size() - 1) {
                            sourceStationNames.add((String) calendarActivity.stationCodes.get(i));
                            sourceStations.add(new StationItem((String) calendarActivity.stationCodes.get(i), stationLongNames.get(i), null, null, 0));
                        }
                        stationCodes.add((String) calendarActivity.stationCodes.get(i));
                        i++;
                    } else {
                        StationAdapter sourceAdapter = new StationAdapter(calendarActivity.activity, sourceStations, calendarActivity.activity);
                        StationAdapter destinationAdapter = new StationAdapter(calendarActivity.activity, destinationStations, calendarActivity.activity);
                        // The class spinner uses a plain ArrayAdapter over the activity's classes,
                        // while the station spinners use StationAdapter rows built from code and
                        // long name.
                        ArrayAdapter classAdapter = new ArrayAdapter(calendarActivity, R.layout.suggestitem_small, calendarActivity.classes);
                        classSpinner.setAdapter(classAdapter);
                        sourceSpinner.setAdapter(sourceAdapter);
                        destinationSpinner.setAdapter(destinationAdapter);
                        // A station that is not on the loaded route (none loaded when the schedule
                        // failed) is no choice, so Show Availability asks for the details.
                        if (!sourceStationNames.contains(calendarActivity.fromStation)) calendarActivity.fromStation = null;
                        // indexOf gives -1 for a null station or one missing from the list;
                        // toStation is not cleared the way fromStation is.
                        sourceSpinner.setSelection(sourceStationNames.indexOf(calendarActivity.fromStation));
                        destinationSpinner.setSelection(destinationStationNames.indexOf(calendarActivity.toStation));
                        // Each station listener holds the other spinner, the code list and a name
                        // list, so a choice on one side can act on the other.
                        sourceSpinner.setOnItemSelectedListener(new SourceSelectionListener(calendarActivity, stationCodes, sourceStationNames, destinationSpinner, destinationStationNames));
                        destinationSpinner.setOnItemSelectedListener(new DestinationSelectionListener(calendarActivity, stationCodes, destinationStationNames, sourceSpinner));
                        // The listeners are attached only after the adapters and initial
                        // selections are in place.
                        classSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(2, calendarActivity));
                        this.progressBar.setVisibility(View.GONE);
                        return;
                    }
                }
        }
    }
}
