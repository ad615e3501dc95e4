package test;

import android.app.Activity;

/**
 * Shows the server's in-app message (the msg_in preferences that BackgroundTask 1 stores) on the
 * given screen, through StartupTask 12 on the UI thread.
 */
public final class InAppMessageTask implements Runnable {
    public final Activity activity;

    public InAppMessageTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // May run off the UI thread; the message itself is shown on it.
        activity.runOnUiThread(new StartupTask(12, this));
    }
}
