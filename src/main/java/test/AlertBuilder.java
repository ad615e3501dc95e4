package test;

import android.content.Context;

/**
 * The builder of the app's plain alerts (title, message, buttons). Its setup call, written
 * setDefaults, prepare or applyStyle by the callers, gives the alert the warning icon.
 */
public class AlertBuilder extends AlertDialogBuilder {
    public AlertBuilder(Context context) {
        super(context);
    }

    /**
     * Only sets the icon; prepare and applyStyle do exactly the same.
     */
    public void setDefaults() {
        params.iconId = android.R.drawable.ic_dialog_alert;
    }

    public void prepare() {
        setDefaults();
    }

    public void applyStyle() {
        setDefaults();
    }

    /**
     * Same as create(): the dialog is built but not shown.
     */
    public AlertDialog build() {
        return create();
    }
}
