/*
 * Handles a row click by kind: 0 deletes the record through AlarmScheduler and redraws the list;
 * any other kind hands the whole record to the permission screen in the "alarm" extra.
 */
package test;

import android.content.Intent;
import android.view.View;

import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;

/** A saved alarm's row: 0 its delete button removes it, 1 a tap opens it on the permission screen. */
public final class AlarmRecordClickListener implements View.OnClickListener {
    public final AlarmActivity activity;
    public final AlarmRecord alarm;
    public final int kind;

    public AlarmRecordClickListener(AlarmActivity activity, AlarmRecord alarm, int kind) {
        this.activity = activity;
        this.alarm = alarm;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    // deleteAlarm cancels the pending check before it rewrites the saved file; a
                    // failure here only changes which toast appears.
                    AlarmScheduler.deleteAlarm(activity.activity, alarm);
                    TrainUtils.showToast(activity.activity, "Alarm deleted");
                } catch (Exception e) {
                    e.printStackTrace();
                    TrainUtils.showToast(activity.activity, "Unable to delete Alarm...");
                }
                // The list is redrawn on both paths, so it shows what the saved file holds after
                // the attempt.
                activity.showHistory();
                return;
            default:
                activity.startActivity(new Intent(activity.activity, AlarmPermissionActivity.class).putExtra("alarm", alarm));
                return;
        }
    }
}
