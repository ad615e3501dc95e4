/*
 * Turns one click of the chooser dialog into a call on a new ThemeChoiceListener built from the
 * same screen, button and action code, so all the choice handling stays in that listener.
 */
package test;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * The tracking-mode chooser of the running-status screen; the choice is applied by
 * ThemeChoiceListener's mode case (3).
 */
public final class ActionHolder implements DialogInterface.OnClickListener {
    public final TrainStatusActivity activity;
    public final AppCompatButton modeButton;
    public final int action;

    public ActionHolder(TrainStatusActivity activity, AppCompatButton modeButton, int action) {
        this.activity = activity;
        this.modeButton = modeButton;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The casts decide which ThemeChoiceListener constructor is used; the dialog and the
        // chosen item index are passed on unchanged.
        new ThemeChoiceListener((Object) activity, (KeyEvent.Callback) modeButton, action).onClick(dialog, which);
    }
}
