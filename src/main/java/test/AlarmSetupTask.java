package test;

import android.app.ProgressDialog;

import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;

import java.util.concurrent.CountDownLatch;

/**
 * Steps of setting the alarm from the permission screen. 0 (worker, after submit): shows the
 * progress (3), then for "Inside Train" downloads the cell towers along the rest of the route,
 * finds the first check and sets the alarm (4); errors go to ActionRunnable 10. 1 and 2 (UI
 * thread): the location permission could not be asked for.
 */
public final class AlarmSetupTask implements Runnable {
    public final AlarmPermissionActivity host;
    public final int kind;
    /**
     * Released by step 3 once the progress dialog exists.
     */
    public final CountDownLatch shown = new CountDownLatch(1);
    public AlarmSetupTask worker;

    public AlarmSetupTask(AlarmPermissionActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AlarmPermissionActivity host = this.host;
        switch (this.kind) {
            case 0:
                AlarmSetupTask showProgress = new AlarmSetupTask(host, 3);
                // Step 3 releases this task's latch, not its own.
                showProgress.worker = this;
                host.runOnUiThread(showProgress);
                AlarmRecord alarm = host.alarm;
                try {
                    // Waits for the dialog, because the tower download is given it.
                    shown.await();
                    if (!alarm.online) {
                        TowerLocator.downloadAlarmTowers(alarm.train, alarm.stationCode, host.activity, host.progressDialog);
                    }
                    // With ring false, a train already at the ringing point gets a check in 5 s
                    // instead of ringing here.
                    alarm.triggerTime = AlarmScheduler.nextTriggerTime(host.activity, alarm, false);
                    AlarmScheduler.schedule(host.activity, alarm);
                    host.runOnUiThread(new AlarmSetupTask(host, 4));
                } catch (Exception e) {
                    host.runOnUiThread(new ActionRunnable(10, this, e, false));
                }
                return;
            case 1:
            case 2:
                TrainUtils.showToast(host.activity, "Unable to ask for Location Permission, please allow it in the next screen");
                return;
            case 3:
                host.progressDialog = new ProgressDialog(host.activity);
                host.progressDialog.setMessage("Setting Alarm...");
                // Not cancelable, so the dialog stays while the worker runs.
                host.progressDialog.setCancelable(false);
                host.progressDialog.show();
                worker.shown.countDown();
                return;
            default:
                // Step 4 is posted only after a successful schedule.
                host.progressDialog.dismiss();
                TrainUtils.showToast(host.activity, "Alarm is set!");
                host.finish();
                return;
        }
    }
}
