/*
 * Runs one of two clearing actions from the settings screen when run is called, chosen by the mode
 * fixed at construction; the received value is ignored. Mode 0 reports the event through
 * TrainUtils.fetchInBackground and then asks ActivityManager to wipe the app's user data. Any
 * other mode removes four stored preferences, flags the settings as changed, shows a message and
 * reports that event.
 */
package test;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.norratra.trackmytrain.SettingsActivity;

public final class SettingsClearAction implements ValueReceiver {
    public final int mode;
    public final SettingsActivity settingsActivity;

    /**
     * @param settingsActivity the settings screen
     * @param mode         0 clears the app's data, any other value the history
     */

    public SettingsClearAction(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void run(Object value) {
        switch (mode) {
            case 0:
                SettingsActivity activity = settingsActivity;
                TrainUtils.fetchInBackground(activity.activity, "appdatacleared", "");
                Activity appActivity = activity.activity;
                // An exception from clearApplicationUserData is only printed, so run still returns
                // normally after the report has been sent.
                try {
                    ((ActivityManager) appActivity.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                SettingsActivity historySettings = settingsActivity;
                // The four removed keys are history, search_history, prevdest and prevsrc; all go
                // through the same activity.
                TrainUtils.removePreference(historySettings.activity, "history");
                TrainUtils.removePreference(historySettings.activity, "search_history");
                TrainUtils.removePreference(historySettings.activity, "prevdest");
                TrainUtils.removePreference(historySettings.activity, "prevsrc");
                // Sets a static flag on SettingsActivity, not a field of this instance, so it is
                // visible to any code reading the class.
                SettingsActivity.settingsChanged = true;
                TrainUtils.showMessage(historySettings.activity, "History cleared!");
                TrainUtils.fetchInBackground(historySettings.activity, "historycleared", "");
                return;
        }
    }
}
