package test;

import android.content.DialogInterface;

/**
 * A dialog button that hands the dialog to its callback.
 */
public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final ValueReceiver callback;
    public final int kind;

    public CallbackClickListener(ValueReceiver callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the dialog is passed on; which button was pressed is dropped.
        callback.run(dialog);
    }
}
