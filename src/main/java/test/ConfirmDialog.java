package test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norratra.trackmytrain.R;

/**
 * The app's own confirm dialog: a title, an optional message, a positive button and an optional
 * negative one. The positive button runs the positive callback (callers name it listener, callback
 * or positiveAction), the negative one runs the negative callback (negativeAction or
 * dismissAction); a button without a callback just closes the dialog. The setup call (create,
 * build, setupButtons, apply or display) may be repeated after fields change.
 */
public class ConfirmDialog extends AppCompatDialog {
    public final String title;
    public final String message;
    public boolean cancelable;
    public boolean hasNegative;
    public ValueReceiver listener, callback, positiveAction;
    public ValueReceiver negativeAction, dismissAction;
    public Button positiveButton, okButton, negativeButton;

    public ConfirmDialog(Context context, String title, String message, boolean cancelable, boolean hasNegative) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.hasNegative = hasNegative;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        ((TextView) findViewById(R.id.confirm_title)).setText(title);
        TextView messageView = findViewById(R.id.confirm_message);
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        // positiveButton and okButton are the same view.
        positiveButton = okButton = findViewById(R.id.confirm_positive);
        negativeButton = findViewById(R.id.confirm_negative);
        // Callbacks are read at click time, so ones set after creation still work. listener wins
        // over callback, and callback over positiveAction.
        positiveButton.setOnClickListener(v -> run(listener != null ? listener : callback != null ? callback : positiveAction));
        negativeButton.setOnClickListener(v -> run(negativeAction != null ? negativeAction : dismissAction));
        // Flags are applied here for the first show, and again by setupButtons after later
        // changes.
        applyFlags();
    }

    private void run(ValueReceiver action) {
        if (action != null) {
            // The callback gets the dialog and decides whether to close it.
            action.run(this);
        } else {
            dismiss();
        }
    }

    /** Builds the views if needed, then applies the cancelable flag and the negative button's presence. */
    public void setupButtons() {
        // create builds the views only once. applyFlags needs negativeButton, so it must come
        // after create.
        create();
        applyFlags();
    }

    private void applyFlags() {
        setCancelable(cancelable);
        negativeButton.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
    }

    /**
     * build, apply and display all do the same as setupButtons.
     */
    public void build() {
        setupButtons();
    }

    public void apply() {
        setupButtons();
    }

    public void display() {
        setupButtons();
    }
}
