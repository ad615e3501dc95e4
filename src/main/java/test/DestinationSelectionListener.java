package test;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;

import java.util.ArrayList;

/**
 * The "to" station spinner of the seat calendar (entry i is route station i + 1, see
 * SourceSelectionListener). A "to" at or before the chosen "from" moves the "from" to the station
 * before it.
 */
public final class DestinationSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SeatAvailabilityCalendarActivity activity;
    public final ArrayList stationCodes;
    public final ArrayList destinationCodes;
    public final Spinner sourceSpinner;

    public DestinationSelectionListener(SeatAvailabilityCalendarActivity activity, ArrayList stationCodes, ArrayList destinationCodes, Spinner sourceSpinner) {
        this.activity = activity;
        this.stationCodes = stationCodes;
        this.destinationCodes = destinationCodes;
        this.sourceSpinner = sourceSpinner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner position i is route station i + 1, because the origin cannot be a destination.
        activity.toStation = (String) destinationCodes.get(position);
        // The from station is not before the to station: with to at position 3 (route station 4)
        // and from at index 4 or 5, from moves to route station 3.
        if (stationCodes.indexOf(activity.fromStation) >= position + 1) {
            // This relies on source spinner entry i being route station i.
            sourceSpinner.setSelection(position);
            activity.fromStation = (String) stationCodes.get(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
