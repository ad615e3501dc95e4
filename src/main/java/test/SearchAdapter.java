/*
 * Turns each suggestion row into a link: the row comes from BaseSuggestionAdapter's getView as a
 * TextView, and a click opens the details of the item behind it, a train by its number when mode
 * is 1 and a station by its code for any other mode.
 */
package test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratra.trackmytrain.ExploreActivity;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;

/**
 * Suggestions of the explore screen: mode 1 lists trains and a pick opens the train's details, mode
 * 0 lists stations and a pick opens the station's details.
 */
public final class SearchAdapter extends BaseSuggestionAdapter {
    public final ExploreActivity activity;
    public final int mode;

    public SearchAdapter(ExploreActivity activity, Context context, ArrayList items, String[] type, int mode) {
        super(context, R.layout.suggestitem, items, type);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, view, parent);
        final Object item = getItem(position);
        // The listener is set again on every getView call, so a recycled row loses the target of
        // its earlier position and takes the item now at this position. The casts require the
        // items to be TrainItem when mode is 1 and StationItem otherwise.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    ExploreActivity.openTrain(activity, ((TrainItem) item).number);
                } else {
                    ExploreActivity.openStation(activity, ((StationItem) item).code);
                }
            }
        });
        return row;
    }
}
