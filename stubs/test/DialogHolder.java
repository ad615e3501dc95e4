// Stand-in for AndroidX fragment DialogFragment's dismiss runnable state: the dialog and its dismiss listener.
package test;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogHolder {
    public Dialog dialog;
    public DialogInterface.OnDismissListener onDismissListener;
}
