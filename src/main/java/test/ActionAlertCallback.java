package test;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;

/**
 * OK of an alert raised by an ActionRunnable. 6: the train has not started on the alarm's date,
 * so the permission screen closes for the date to be chosen again. 11: opens the setting that lets
 * the app install its downloaded update.
 */
public final class ActionAlertCallback implements ValueReceiver {
    public final int kind;
    public final ActionRunnable owner;

    public ActionAlertCallback(int kind, ActionRunnable owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run(Object value) {
        switch (this.kind) {
            case 6:
                // Kind 6 needs owner.target to be the AlarmSetupTask that raised the alert.
                AlarmPermissionActivity activity = ((AlarmSetupTask) owner.target).host;
                activity.finish();
                return;
            default:
                // Other kinds need owner.value to be a Context. The "package:" uri opens the
                // setting for this app alone.
                android.content.Context context = (android.content.Context) owner.value;
                context.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName())));
                return;
        }
    }
}
