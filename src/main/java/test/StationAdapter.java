package test;

import android.app.Activity;
import android.content.Context;

import com.norratra.trackmytrain.LiveStationActivity;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;

/**
 * Station list of the live-station boxes (with the filtering of BaseSuggestionAdapter) and of the
 * seat calendar's station spinners, where every station is shown.
 */
public final class StationAdapter extends BaseSuggestionAdapter {
    public final Activity activity;
    public final int index;

    public StationAdapter(LiveStationActivity activity, Context context, ArrayList stations, String[] type, int index) {
        super(context, R.layout.suggestitem, stations, type);
        this.activity = activity;
        this.index = index;
    }

    public StationAdapter(Activity activity, ArrayList stations, Activity owner) {
        // Always the small row layout and the single type "STATION".
        super(activity, R.layout.suggestitem_small, stations, new String[]{"STATION"});
        // activity holds owner, not the activity passed to super; index is always 0 here.
        this.activity = owner;
        this.index = 0;
        // Adds every station at once, so the spinner lists them all.
        addAll(stations);
    }
}
