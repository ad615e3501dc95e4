/*
 * Handles a click on a trip action for a PnrActivity and its ticket, choosing by mode: mode 0 runs
 * a DispatchTask on a new thread, and any other mode opens a Yes/No dialog wired to a
 * ConfirmAction.
 */
package test;

import android.app.Activity;
import android.view.View;

import com.norratra.trackmytrain.PnrActivity;

public final class TripActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Activity activity;
    public final PnrActivity pnrActivity;
    public final TrainTicket ticket;

    public TripActionClickListener(PnrActivity pnrActivity, Activity activity, TrainTicket trainTicket, int index) {
        this.mode = index;
        this.pnrActivity = pnrActivity;
        this.activity = activity;
        this.ticket = trainTicket;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Moves the work off the UI thread, and the DispatchTask receives this listener
                // with its activities and ticket.
                new Thread(new DispatchTask(17, this)).start();
                return;
            default:
                ConfirmAction deleteCallback = new ConfirmAction(8, this);

                // ask for confirmation before deleting the trip
                DismissAction dismissAction = new DismissAction(17);
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, "\nDo you want to delete this Trip?", null, true, true);
                confirmDialog.dismissAction = dismissAction;
                // build is called before and after cancelable and the callback are set; the No
                // text is set between the two calls and the Yes text after the second.
                confirmDialog.build();

                confirmDialog.cancelable = true;
                confirmDialog.negativeButton.setText("No");
                confirmDialog.callback = deleteCallback;
                confirmDialog.build();
                confirmDialog.positiveButton.setText("Yes");
                confirmDialog.show();

        }

    }
}
