package test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * AppCompat's alert dialog with its controller open to the callers: the custom title view and the
 * message set on the controller before show() are put in place when the dialog is created, and the
 * message view and positive button are stored back on it then.
 */
public class AlertDialog extends androidx.appcompat.app.AlertDialog {
    /**
     * One controller per dialog, filled by callers before show() and read back after it.
     */
    public final AlertController controller = new AlertController();

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and message go in before super.onCreate so the layout it builds already carries
        // them.
        View title = controller.customTitleView;
        if (title != null) {
            setCustomTitle(title);
        }
        if (controller.message != null) {
            setMessage(controller.message);
        }
        super.onCreate(savedInstanceState);
        // The message view and positive button exist only after super.onCreate, so these reads
        // must stay after it.
        controller.messageView = findViewById(android.R.id.message);
        controller.positiveButton = getButton(BUTTON_POSITIVE);
    }
}
