package test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * What callers set on an AlertDialog before it is shown (its custom title view and its message)
 * and the views they read back once it is shown (the message view and the positive button).
 */
public class AlertController {
    /** The custom title view. */
    public View customTitleView;
    /** The message. */
    public CharSequence message;
    /** The message view, set once the dialog is created. */
    public TextView messageView;
    /** The positive button, set once the dialog is created. */
    public Button positiveButton;

}
