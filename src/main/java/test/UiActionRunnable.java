package test;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Kind 6: without Play services the location switch cannot be offered in a dialog, so the
 * system's location settings are opened for the user to turn GPS on.
 */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public UiActionRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // kind is never read, so every instance opens the location settings, whatever kind it was
        // given.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
