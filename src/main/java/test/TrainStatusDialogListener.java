/*
 * Handles clicks from three kinds of dialog on TrainStatusActivity, chosen by the action code
 * fixed at construction. Action 0 turns the chosen remaining station into the preferred
 * destination, saves it per train and refreshes the next-station display. Action 1 maps the chosen
 * item to a refresh interval in seconds and reschedules. Any other action opens the complaint
 * screen, either natively or in a WebActivity, depending on ApiConfig.nativeComplaint. Every
 * branch dismisses the dialog.
 */
package test;

import android.content.DialogInterface;
import android.content.Intent;

import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.TrainStatusActivity;
import com.norratra.trackmytrain.WebActivity;

public final class TrainStatusDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final TrainStatusActivity activity;

    public TrainStatusDialogListener(TrainStatusActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                TrainStatusActivity act = this.activity;
                // which indexes remainingStations. Its name's position in stationNames picks the
                // code from mainStations, so both lists must stay parallel.
                int idx = act.stationNames.indexOf(act.remainingStations.get(which));
                act.preferredDestination = (String) act.mainStations.get(idx);
                // The key embeds the train number, so each train keeps its own choice; for
                // example, train 12345 is stored under destn_pref_12345.
                TrainUtils.putStringPref(act.self, "destn_pref_" + act.trainNumber, act.preferredDestination);
                act.updateNextStation(act.nextIndex, act.nextMinutes);
                dialog.dismiss();
                break;
            }
            case 1: {
                TrainStatusActivity act = this.activity;
                act.fetchIntervalSec = which;
                // Item 0 gives 100000000 seconds, over three years, and items 1 to 6 give 30, 60,
                // 120, 300, 600 and 10 seconds. A larger index leaves defaultIntervalSec as it
                // was.
                if (which == 0) act.defaultIntervalSec = 100000000;
                if (which == 1) act.defaultIntervalSec = 30;
                if (which == 2) act.defaultIntervalSec = 60;
                if (which == 3) act.defaultIntervalSec = 120;
                if (which == 4) act.defaultIntervalSec = 300;
                if (which == 5) act.defaultIntervalSec = 600;
                if (which == 6) act.defaultIntervalSec = 10;
                dialog.dismiss();
                // The mapped value, not the raw index, is what gets scheduled, so which = 3
                // refreshes every 120 seconds.
                act.fetchIntervalSec = act.defaultIntervalSec;
                TrainStatusActivity.scheduleRefresh(act, act.fetchIntervalSec);
                break;
            }
            default: {
                TrainStatusActivity act = this.activity;
                Intent intent = new Intent(act.self, WebActivity.class);
                // With native complaints off, the configured URL loads in WebActivity with the
                // progress extra set. Otherwise the native complaint screen receives the train
                // number under "trno".
                if (!ApiConfig.nativeComplaint) {
                    intent.putExtra("url", ApiConfig.complaintUrl);
                    intent.putExtra("progress", true);
                    act.startActivity(intent);
                } else {
                    Intent complaintIntent = new Intent(act.self, RailmadadComplaintActivity.class);
                    complaintIntent.putExtra("trno", act.trainNumber);
                    act.startActivity(complaintIntent);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
