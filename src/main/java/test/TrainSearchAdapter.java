/*
 * Binds the train list to the suggestion row layout through the base filter adapter and registers
 * itself as the field's item listener. A picked suggestion comes back to onItemClick, which sets
 * the train number on the alarm screen and starts the station load on a new thread.
 */
package test;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.R;
import com.util.Views.CustomAutoCompleteView;

import java.util.ArrayList;

/**
 * Train suggestions of the station alarm screen. Picking a train makes it the alarm's train and
 * loads its stations (ActionRunnable 7).
 */
public final class TrainSearchAdapter extends FilterAdapter implements AdapterView.OnItemClickListener {
    public final AlarmActivity activity;

    public TrainSearchAdapter(AlarmActivity activity, Context context, ArrayList trains, String[] type, CustomAutoCompleteView view) {
        super(context, R.layout.suggestitem, trains, type);
        this.activity = activity;
        view.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TrainItem train = (TrainItem) parent.getItemAtPosition(position);
        activity.trainNumber = train.number;
        // Cleared first so that the previous train's stations are not kept for the newly picked
        // train.
        activity.stations = null;
        new Thread(new ActionRunnable(7, activity, train.number, false)).start();
    }
}
