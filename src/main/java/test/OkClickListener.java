package test;

/**
 * The OK of a one-button message (kind 1): closes the dialog, then runs the action behind it.
 */
public final class OkClickListener implements DialogCallback {
    public final DialogCallback action;
    public final int kind;

    public OkClickListener(DialogCallback action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onAction(ConfirmDialog dialog) {
        // Dismissed first, so the action runs with the dialog already closed.
        dialog.dismiss();
        action.onAction(dialog);
    }
}
