package test;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.norratra.trackmytrain.TrainStatusActivity;

import java.util.Date;

/**
 * A choice in a dialog; kind decides what it does with owner (the screen or adapter that asked),
 * extras and items.
 * 0: the station of a station alarm (owner AlarmActivity, extras the labels, items the pick in
 * items[0]): asks how many kms before it the alarm rings (ThemeChoiceListener 0 sets the alarm).
 * 2: the class of a train of the search results (owner SearchActivityHost, extras the TrainResult,
 * items the journey date): shows its booking trend (ThreeArgumentTask 7).
 * 3: OK on the platform correction of the running-status list (owner TrainStatusAdapter, extras the
 * station code, items the chosen platform in items[0]): sends it (DispatchTask 23) on a worker.
 * 5: the journey date chooser of the running-status screen (owner TrainStatusActivity, extras the
 * date button, items the option labels): Today, Yesterday, Tomorrow, Day before yesterday, or
 * Other date, which opens the calendar.
 * 6: the order of the trains-between-stations list (owner TrainBetweenStationsActivity): re-sorts it
 * (TrainSearchTask mode 2); also the owner of that screen's date choice (DatePickedListener kind 1).
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object extras;
    public final Object items;
    public final int kind;

    public DialogChoiceListener(Object owner, Object extras, Object items, int kind) {
        this.owner = owner;
        this.extras = extras;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // The station of the alarm screen (owner AlarmActivity, extras the station labels,
                // items[0] the pick); then how many kms before it the alarm rings.
                dialog.dismiss();
                com.norratra.trackmytrain.Alarm.AlarmActivity activity = (com.norratra.trackmytrain.Alarm.AlarmActivity) owner;
                ((String[]) items)[0] = ((String[]) extras)[which];
                // which indexes both the labels and the key order of stations, so the labels must
                // be listed in that map's iteration order. The pick is written into the caller's
                // array, which reads it from items[0].
                activity.selectedStation = (String) new java.util.ArrayList(activity.stations.keySet()).get(which);
                View distanceView = activity.getLayoutInflater().inflate(com.norratra.trackmytrain.R.layout.alarm_distance, null);
                com.google.android.material.slider.Slider slider = distanceView.findViewById(com.norratra.trackmytrain.R.id.slider);
                new androidx.appcompat.app.AlertDialog.Builder(activity).setView(distanceView)
                        .setPositiveButton(com.norratra.trackmytrain.R.string.alarm_set, new ThemeChoiceListener(slider, this, 0))
                        .setNegativeButton(android.R.string.cancel, null).show();
                break;
            }
            case 2: {
                // The class of a train of the search results (owner SearchActivityHost, extras the
                // TrainResult, items the journey date): its booking trend (ThreeArgumentTask 7).
                dialog.dismiss();
                SearchActivityHost host = (SearchActivityHost) owner;
                LoadingDialog loading = new LoadingDialog(host.activity);
                View title = host.activity.getLayoutInflater().inflate(com.norratra.trackmytrain.R.layout.alert, null);
                ((TextView) title.findViewById(com.norratra.trackmytrain.R.id.alert)).setText("  Fetching Trends ........  ");
                loading.controller.customTitleView = title;
                // Back and outside touches cannot close it while the trend loads.
                loading.setCancelable(false);
                TrainUtils.showAlertDialogSafely(loading);
                // which picks from the TrainResult's classes, so the listed labels must follow
                // that order; the fetch runs off the UI thread.
                new Thread(new ThreeArgumentTask(7, this, ((TrainResult) extras).classes.get(which), loading, false)).start();
                break;
            }
            case 3:
                dialog.dismiss();
                // The correction is sent on a new thread so the network call stays off the UI
                // thread.
                new Thread(new DispatchTask(23, this)).start();
                break;
            case 5: {
                dialog.dismiss();
                TrainStatusActivity activity = (TrainStatusActivity) owner;
                // Other date only opens the calendar; DateSelectListener applies the date once one
                // is picked.
                if (which == 4) {
                    activity.dateselect((View) extras);
                    break;
                }
                // Day offsets from today of the first four options.
                int[] offsets = {0, -1, 1, -2};
                // which is 0 to 3 here. Steps are 24 hours from now, not calendar days: 1 gives
                // the same time yesterday.
                activity.selectedDate = new Date(Clock.now() + offsets[which] * 86400000L);
                activity.dateOption = which;
                // The button shows the option's own wording from items.
                activity.dateText = ((String[]) items)[which];
                ((AppCompatButton) extras).setText(activity.dateText);
                activity.updateDateHeaders();
                // The refresh uses 15 in trackMode 2, otherwise fetchIntervalSec, as
                // DateSelectListener does.
                TrainStatusActivity.scheduleRefresh(activity, activity.trackMode == 2 ? 15 : activity.fetchIntervalSec);
                break;
            }
            case 6: {
                // The order of the trains-between-stations list (owner TrainBetweenStationsActivity).
                dialog.dismiss();
                ((com.norratra.trackmytrain.TrainBetweenStationsActivity) owner).sortIndex = which;
                // sortIndex is set before the task starts, so the new order is the one applied.
                new TrainSearchTask(this).start();
                break;
            }
            // Kinds 1, 4 and others do nothing, and they do not even dismiss the dialog.
            default:
                break;
        }
    }
}
