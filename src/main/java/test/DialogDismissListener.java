/*
 * Forwards a dialog dismissal to its DialogHost, passing the host's current dialog rather than the
 * argument, and doing nothing when the host holds no dialog.
 */
package test;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogHost owner;

    public DialogDismissListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogHost host = this.owner;
        Dialog dialog = host.dialog;
        if (dialog != null) {
            host.onDismiss(dialog);
        }
    }
}
