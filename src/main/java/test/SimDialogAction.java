package test;

import android.content.Intent;
import android.provider.Settings;

import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;

/**
 * Why no cell tower was found while setting an "Inside Train" alarm (ActionRunnable 10), shown in
 * a dialog whose OK opens the setting to change: 0 airplane mode is on, 1 there is no SIM card,
 * 2 location is off.
 */
public final class SimDialogAction implements Runnable, ValueReceiver {
    public final ActionRunnable owner;
    public final int kind;

    public SimDialogAction(ActionRunnable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final AlarmPermissionActivity activity() {
        // owner.target must be an AlarmSetupTask, or the cast throws.
        return ((AlarmSetupTask) owner.target).host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TrainUtils.showAlertMessageWithCallback(activity(), "Airplane mode is on! Turn it off so that the cell towers around you can be found.", "Ok", this);
                return;
            case 1:
                // There is no setting to open for a missing SIM, so this dialog takes no callback.
                TrainUtils.showAlertMessage(activity(), "No SIM card found! The location alarm needs a SIM card to find the cell towers around you.", "Ok");
                return;
            default:
                TrainUtils.showAlertMessageWithCallback(activity(), "Location is off! Turn on location so that the cell towers around you can be found.", "Ok", this);
                return;
        }
    }

    @Override
    public final void run(Object value) {
        // Only kinds 0 and 2 register this callback; any kind but 0 opens the location settings.
        String action = this.kind == 0 ? Settings.ACTION_AIRPLANE_MODE_SETTINGS : Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        activity().startActivity(new Intent(action));
    }
}
