package test;

import android.content.DialogInterface;

/**
 * The positive button of the in-app message (kind 1, target the StartupTask 12 that showed it):
 * like the exit message's, it rates the app on the Play Store.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final StartupTask task;

    public ClickAction(int kind, StartupTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // task.target must be an InAppMessageTask for this cast. The dialog is closed before the
        // store opens.
        TrainUtils.openPlayStoreRating(((InAppMessageTask) task.target).activity, true);
    }
}
