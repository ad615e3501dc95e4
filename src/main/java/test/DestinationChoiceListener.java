package test;

import android.content.DialogInterface;

import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * The destination chooser of the running-status screen; the choice is applied by
 * TrainStatusDialogListener's destination case (0).
 */
public final class DestinationChoiceListener implements DialogInterface.OnClickListener {
    public final TrainStatusActivity activity;
    public final int action;

    public DestinationChoiceListener(TrainStatusActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each click builds a new TrainStatusDialogListener with the same activity and action, so
        // the choice is applied exactly as that listener does.
        new TrainStatusDialogListener(activity, action).onClick(dialog, which);
    }
}
