package test;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;

/**
 * OK of a permission screen hint: opens the settings screen where the user grants it. 0 and 1
 * auto start (the phone has no auto-start screen of its own: the app's settings), 2 MIUI's
 * permissions (display pop-up windows), 3 display over other apps, 4 the app's settings
 * (background location), 5 Do Not Disturb access, 6 battery optimisation. Steps the app cannot
 * check (auto start, MIUI pop-ups) count as done once their screen was opened.
 */
public final class PermissionDialogListener implements ValueReceiver {
    public final AlarmPermissionActivity activity;
    public final int kind;

    public PermissionDialogListener(AlarmPermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The app's own details page, also the fallback for screens the phone lacks.
     */
    public final Intent appSettings() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
    }

    /**
     * value is not read; kind alone chooses the screen.
     */
    @Override
    public final void run(Object value) {
        AlarmPermissionActivity activity = this.activity;
        switch (this.kind) {
            case 0:
            case 1:
                // Set before opening because the result cannot be read back; the pref keeps it
                // across restarts.
                activity.autostartOpened = true;
                TrainUtils.putStringPref(activity, "opened_autostart", "yes");
                activity.startActivity(appSettings());
                return;
            case 2:
                // Counted as granted on opening, since the MIUI pop-up permission cannot be
                // checked.
                activity.overlayGranted = true;
                Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                miuiIntent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
                miuiIntent.putExtra("extra_pkgname", activity.getPackageName());
                // Where the MIUI editor does not resolve, startActivity would throw, so the app
                // settings open instead.
                if (miuiIntent.resolveActivity(activity.getPackageManager()) == null) {
                    miuiIntent = appSettings();
                }
                activity.startActivity(miuiIntent);
                return;
            case 3:
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
                return;
            case 4:
                activity.startActivity(appSettings());
                return;
            case 5:
                activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                return;
            // Any kind above 5 opens battery optimisation.
            default:
                activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                return;
        }
    }
}
