/*
 * Opens a dialog for the chosen menu item. Both recognised items share one builder set up with an
 * inflated custom title, show it and return true; any other item returns false, so it stays
 * unhandled.
 */
package test;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * Items of the running-status screen's menu: the auto refresh interval and a complaint about the
 * train. Both are handled by TrainStatusDialogListener (case 1 and its complaint case).
 */
public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final TrainStatusActivity activity;

    public MenuClickListener(TrainStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TrainStatusActivity act = activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(act.self);
        // Inflated with no parent because the view becomes the dialog's custom title, not a child
        // of an existing layout.
        View title = act.getLayoutInflater().inflate(R.layout.alert, null);
        if (item.getItemId() == R.id.refresh_interval) {
            ((MaterialTextView) title.findViewById(R.id.alert)).setText("Auto Refresh");
            builder.params.customTitleView = title;
            // The order matches the seconds TrainStatusDialogListener case 1 gives each position.
            String[] intervals = {"Never", "30 Seconds", "1 Minute", "2 Minutes", "5 Minutes", "10 Minutes", "10 Seconds"};
            int[] seconds = {100000000, 30, 60, 120, 300, 600, 10};
            // checked stays -1 when fetchIntervalSec matches no entry, which leaves every choice
            // unselected; e.g. 60 gives index 2, "1 Minute".
            int checked = -1;
            for (int i = 0; i < seconds.length; i++) {
                if (seconds[i] == act.fetchIntervalSec) {
                    checked = i;
                }
            }
            // The choice is handled by kind 1 of the listener; the list holds the labels only.
            builder.setSingleChoiceItems(intervals, checked, new TrainStatusDialogListener(act, 1));
            builder.show();
            return true;
        }
        if (item.getItemId() == R.id.complaint) {
            ((MaterialTextView) title.findViewById(R.id.alert)).setText("Complaint");
            builder.params.customTitleView = title;
            builder.setMessage("Do you want to file a complaint about train " + act.trainNumber + "?");
            // Only a positive button is set; kind 2 acts on OK.
            builder.setPositiveButton(R.string.ok, new TrainStatusDialogListener(act, 2));
            builder.show();
            return true;
        }
        return false;
    }
}
