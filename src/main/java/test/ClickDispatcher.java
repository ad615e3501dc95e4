package test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;
import com.norratra.trackmytrain.LiveStationActivity;
import com.norratra.trackmytrain.SplitJourneyActivity;
import com.norratra.trackmytrain.TrainInfoActivity;
import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * Click listener of several screens; kind picks the view:
 * 1: "Submit" on the alarm permission screen sets the alarm up (AlarmSetupTask kind 0);
 * 3: "Load" on the live station screen loads the trains for the typed stations;
 * 8: "Click here for Jugaad Seat" on a seat availability row opens the split journey screen;
 * 12: the status button on the train info screen opens the running status of the train;
 * 13: the running status screen's refresh button fetches the status again.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                // The setup runs on a new thread, off the UI thread.
                new Thread(new AlarmSetupTask((AlarmPermissionActivity) this.target, 0)).start();
                return;
            case 3:
                // Any failure while loading becomes a log line and a generic toast, so the click
                // does not crash the screen.
                try {
                    ((LiveStationActivity) this.target).load(view);
                } catch (Exception e) {
                    TrainUtils.logMessage("live station load failed: " + e);
                    TrainUtils.showToast(view.getContext(), "Unknown error...");
                }
                return;
            case 8: {
                Context context = (Context) this.target;
                // Opens the split journey screen without extras.
                context.startActivity(new Intent(context, SplitJourneyActivity.class));
                return;
            }
            case 12: {
                TrainInfoActivity activity = (TrainInfoActivity) this.target;
                // The train number goes along as the extra "trno".
                activity.startActivity(new Intent(activity, TrainStatusActivity.class).putExtra("trno", activity.trainNo));
                return;
            }
            default: {
                // Every other kind is handled as 13, so target must be a BackgroundLoadTask whose
                // target is the status screen. The refresh runs on its own thread.
                final TrainStatusActivity activity = (TrainStatusActivity) ((BackgroundLoadTask) this.target).target;
                new Thread(() -> TrainStatusActivity.refreshSafely(activity)).start();
            }
        }
    }
}
