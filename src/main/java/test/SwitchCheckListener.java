package test;

import android.widget.CompoundButton;

import com.norratra.trackmytrain.SettingsActivity;

/**
 * Stores one settings switch. The switches of index 0, 1, 4 and 5 are on while their preference is
 * absent; those of index 2 and 3 are on while it is set (see SettingsActivity.onCreate).
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final String[] KEYS = {"ampm", "auto", "gpsoptimised", "intnotify", "speechset", "speechchange"};
    public final SettingsActivity activity;
    public final int index;

    public SwitchCheckListener(SettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // For example, turning off index 0 ("ampm") stores "yes", while turning on index 2
        // ("gpsoptimised") stores it.
        boolean setWhenChecked = index == 2 || index == 3;
        if (checked == setWhenChecked) {
            TrainUtils.putStringPref(activity, KEYS[index], "yes");
        } else {
            TrainUtils.removePreference(activity, KEYS[index]);
        }
        if (index == 4) {
            // Only the speechset switch also sets this flag, to the switch's own state.
            TrainUtils.speechSetupNeeded = checked;
        }
        TrainUtils.logMessage("setting " + KEYS[index] + " changed: " + checked);
    }
}
