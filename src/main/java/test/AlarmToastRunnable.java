/*
 * Shows a toast on the activity held by the owner's host, which must be an AlarmActivity or the
 * cast throws. Kind 0 reports that the alarm already exists, and any other kind reports an invalid
 * distance.
 */
package test;

import com.norratra.trackmytrain.Alarm.AlarmActivity;

public final class AlarmToastRunnable implements Runnable {
    public final int kind;
    public final AlarmTaskHolder owner;

    public AlarmToastRunnable(AlarmTaskHolder alarmTaskHolder, int kind) {
        this.kind = kind;
        this.owner = alarmTaskHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The message text depends only on kind, since both branches use the same
                // activity.
                TrainUtils.showToast(((AlarmActivity) this.owner.host).activity, "Alarm already exists!");
                return;
            default:
                TrainUtils.showToast(((AlarmActivity) this.owner.host).activity, "Invalid Distance chosen...");
                return;
        }
    }
}
