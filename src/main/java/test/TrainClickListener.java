/*
 * Click handler for a train search result. It captures the host screen, the train, the travel date
 * and an action code. Action 0 opens the seat-availability calendar for the train. Any other
 * action opens a class-choice dialog whose selection is handled by a DialogChoiceListener.
 */
package test;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;

import java.util.ArrayList;
import java.util.Date;

public final class TrainClickListener implements View.OnClickListener {

    public final SearchActivityHost host;
    public final TrainResult train;
    public final Date date;
    public final int action;

    public TrainClickListener(SearchActivityHost host, TrainResult train, Date date, int action) {
        this.action = action;
        this.host = host;
        this.train = train;
        this.date = date;
    }

    @Override
    public final void onClick(View view) {
        TrainResult train = this.train;
        SearchActivityHost host = this.host;
        switch (action) {
            // Passes train number, name, category, formatted date, class list, quota, origin and
            // destination as extras. The date is formatted with the host's dateFormat before it is
            // sent.
            case 0:
                Intent intent = new Intent(view.getContext(), SeatAvailabilityCalendarActivity.class);
                intent.putExtra("trno", train.number);
                intent.putExtra("trname", train.name);
                // The category is stored under an empty-string key, so the receiving activity must
                // read it with that same key.
                intent.putExtra("", train.category);
                intent.putExtra("date", host.dateFormat.format(this.date));
                intent.putStringArrayListExtra("classes", train.classes);
                intent.putExtra("quota", host.quota);
                intent.putExtra("frm", train.origin);
                intent.putExtra("to", train.destination);
                view.getContext().startActivity(intent);
                return;
            default:
                // Any action other than 0 opens a single-choice dialog listing the train's
                // classes, with a custom inflated title reading "Choose Class".
                SearchActivityHost dialogHost = this.host;
                AlertDialogBuilder builder = new AlertDialogBuilder(dialogHost.activity);
                // Inflates the title layout with no parent, then sets it as the dialog's custom
                // title view.
                View titleView = dialogHost.activity.getLayoutInflater().inflate(R.layout.alert, null);
                ((MaterialTextView) titleView.findViewById(R.id.alert)).setText("Choose Class");
                builder.params.customTitleView = titleView;
                TrainResult selectedTrain = this.train;
                ArrayList classes = selectedTrain.classes;
                // toArray with a String array yields a String[], so the cast to CharSequence[]
                // holds. The first item is preselected, and the chosen class goes to
                // DialogChoiceListener with action code 2.
                builder.setSingleChoiceItems(
                        (CharSequence[]) classes.toArray(new String[classes.size()]),
                        0,
                        new DialogChoiceListener(dialogHost, selectedTrain, this.date, 2));
                builder.show();
                return;
        }
    }

}
