package test;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;

import java.util.ArrayList;

/**
 * The "from" station spinner of the seat calendar. Its entries are the route's stations but the
 * last, so entry i is route station i; the "to" spinner lists the route's stations but the first,
 * so its entry i is route station i + 1. A "from" at or after the chosen "to" moves the "to" to the
 * next station.
 */
public final class SourceSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SeatAvailabilityCalendarActivity activity;
    public final ArrayList stationCodes;
    public final ArrayList sourceCodes;
    public final Spinner destinationSpinner;
    public final ArrayList destinationCodes;

    public SourceSelectionListener(SeatAvailabilityCalendarActivity activity, ArrayList stationCodes, ArrayList sourceCodes, Spinner destinationSpinner, ArrayList destinationCodes) {
        this.activity = activity;
        this.stationCodes = stationCodes;
        this.sourceCodes = sourceCodes;
        this.destinationSpinner = destinationSpinner;
        this.destinationCodes = destinationCodes;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Entry position of sourceCodes is route station position.
        activity.fromStation = (String) sourceCodes.get(position);
        // indexOf gives the "to" station's route index. A "to" that is missing (-1) or not after
        // "from" is moved. For example, "from" 3 with "to" route station 3 moves "to" to entry 3,
        // route station 4.
        if (stationCodes.indexOf(activity.toStation) <= position) {
            destinationSpinner.setSelection(position);
            activity.toStation = (String) destinationCodes.get(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
