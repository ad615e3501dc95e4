package test;

import com.norratra.trackmytrain.PnrActivity;

/**
 * UI work posted by a PNR lookup: kind 0 tells the user the status could not be fetched, kind 1
 * shows the prepared no-internet dialog.
 */
public final class UiRunnable implements Runnable {
    public final PnrLookupTask task;
    public final int kind;

    public UiRunnable(PnrLookupTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PnrActivity activity = (PnrActivity) task.obj1;
        // Only kind 0 shows the snackbar. Every other kind shows sharedDialog, which must already
        // be built by then.
        if (kind == 0) {
            TrainUtils.showRedSnackbar(activity.pnrInput, "Unable to get PNR Status! Please try again.", false);
            return;
        }
        activity.sharedDialog.show();
    }
}
