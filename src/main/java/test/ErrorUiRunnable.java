/*
 * Picks a message for a failed step and shows it as a long toast on the complaint screen,
 * replacing any toast the screen still holds. Network causes are checked before the step number,
 * so an unknown host or a timeout gives the same message whichever step failed.
 */
package test;

import android.widget.Toast;

import com.norratra.trackmytrain.RailmadadComplaintActivity;

import java.net.UnknownHostException;

/**
 * Tells the user why a step of the complaint screen failed: 0 fetching the PNR, 1 the OTP, 2
 * submitting the complaint.
 */
public final class ErrorUiRunnable implements Runnable {
    public final RailmadadComplaintActivity activity;
    public final Exception exception;
    public final int step;

    public ErrorUiRunnable(RailmadadComplaintActivity activity, Exception exception, int step) {
        this.activity = activity;
        this.exception = exception;
        this.step = step;
    }

    @Override
    public final void run() {
        String text;
        if (exception instanceof UnknownHostException) {
            text = "No Internet !";
        } else if (exception.toString().toLowerCase().contains("timeout")) {
            text = "Connection timedout!\n Try again...";
        } else if (step == 0) {
            text = "Unable to fetch PNR Details! Try again...";
        } else if (step == 1) {
            text = "Unable to verify the Mobile Number! Try again...";
        } else {
            text = "Unable to submit the Complaint! Try again...";
        }
        // The earlier toast is cancelled so messages don't queue behind one another. The new toast
        // is kept in activity.toast so the next call can cancel it.
        if (activity.toast != null) {
            activity.toast.cancel();
        }
        activity.toast = Toast.makeText(activity.self, text, Toast.LENGTH_LONG);
        activity.toast.show();
    }
}
