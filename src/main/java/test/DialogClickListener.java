package test;

import android.content.DialogInterface;

import com.norratra.trackmytrain.HomeActivity;

/**
 * The home screen's dialog buttons; kind picks the button:
 * 0: "Ok" on the exit message (run as a ValueReceiver) and 1: its negative button both leave the app
 * as the back key does; 2: the exit message's positive button rates the app on the Play Store;
 * 3: "Ok" on the region warning closes the app.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener, ValueReceiver {
    public final HomeActivity activity;
    public final int kind;

    public DialogClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A button click goes through run, so a click and a ValueReceiver call act alike.
        run(dialog);
    }

    @Override
    public final void run(Object dialog) {
        switch (this.kind) {
            case 2:
                // Kind 2 does not leave the app, unlike 0 and 1.
                activity.markRated();
                return;
            case 3:
                // finishAffinity closes every activity of the task, not just the home screen.
                activity.finishAffinity();
                return;
            // Kinds 0, 1 and any other go home or exit as the back key does.
            default:
                activity.goHomeOrExit();
        }
    }
}
