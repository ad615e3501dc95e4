package test;

import android.content.DialogInterface;

/**
 * The only button of a plain message dialog (kinds 2 and 3): it closes the dialog.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    /**
     * Both kinds close the dialog the same way.
     */
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
