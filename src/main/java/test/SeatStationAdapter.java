package test;

import android.content.Context;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityActivity;

import java.util.ArrayList;

/**
 * Station suggestions of the seat availability search's source (index 0) and destination
 * (index 1) boxes; a row reads "Name   CODE", the name the box's watcher looks up.
 */
public final class SeatStationAdapter extends BaseSuggestionAdapter {
    public final SeatAvailabilityActivity activity;
    /**
     * Which box the list serves: 0 the source, 1 the destination.
     */
    public final int index;

    /**
     * The stations and type go to BaseSuggestionAdapter; activity and index are only kept here.
     */
    public SeatStationAdapter(SeatAvailabilityActivity activity, Context context, ArrayList stations, String[] type, int index) {
        super(context, R.layout.suggestitem, stations, type);
        this.activity = activity;
        this.index = index;
    }
}
