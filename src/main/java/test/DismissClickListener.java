package test;

import android.content.DialogInterface;

/**
 * A "No" that closes its dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button closes the dialog.
        dialog.dismiss();
    }
}
