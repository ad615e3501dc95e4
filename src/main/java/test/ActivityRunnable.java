package test;

import android.view.View;
import android.widget.TextView;

import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.R;

/**
 * UI steps of the station alarm screen: 0 no saved alarms (hides the list), 1 the train came with
 * the intent (shows it and loads its stations), 2 the screen is loaded (hides the progress).
 */
public final class ActivityRunnable implements Runnable {
    public final AlarmActivity activity;
    public final int kind;

    public ActivityRunnable(AlarmActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                activity.findViewById(R.id.history).setVisibility(View.GONE);
                return;
            case 1:
                TextView trainView = (TextView) activity.findViewById(R.id.choose_train);
                trainView.setText(activity.trainNumber);
                // Disabled so that the train given with the intent cannot be changed here.
                trainView.setEnabled(false);
                // The stations load on a new thread, off the UI thread. The train number is the
                // one just shown.
                new Thread(new ActionRunnable(7, activity, activity.trainNumber, false)).start();
                return;
            default:
                activity.findViewById(R.id.prog).setVisibility(View.GONE);
                return;
        }
    }
}
