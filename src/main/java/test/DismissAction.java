package test;

/**
 * A "No"/"OK" that only closes its dialog (16, 17, 25), or a text-to-speech start that needs no
 * further step (26): the speaker marks itself ready, this only logs the outcome.
 */
public final class DismissAction implements DialogCallback {
    public final int action;

    public DismissAction(int action) {
        this.action = action;
    }

    @Override
    public final void onAction(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void run(Object value) {
        // Dialog callbacks pass the dialog itself; any other value is the speech engine's start
        // status and is only logged, with the action code.
        if (value instanceof ConfirmDialog) {
            onAction((ConfirmDialog) value);
        } else {
            TrainUtils.logMessage("speech engine started with status " + value + " (" + action + ")");
        }
    }
}
