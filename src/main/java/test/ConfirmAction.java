package test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;


import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.io.IOException;

/**
 * What happens when a dialog's button is pressed, or a callback is handed its value; the case
 * decides and target is what it works on.
 * 8: delete the confirmed saved trip (target TripActionClickListener) and list the trips again;
 * 10: OK on "Invalid PNR !" of the complaint screen (target DispatchTask with the screen): empties
 * the PNR field; 17: text-to-speech started again (target SpeakRunnable): speaks its text;
 * 22, 23, 26: OK on a running-status message: closes it; 24: OK on "airplane mode is on": opens
 * the airplane mode settings; 25: OK on "location is off": opens the location settings; 27: the
 * running-status screenshot (target ThreeArgumentTask type 10) is shared as an image and the
 * screen restored; 28: OK on "Invalid Train": closes the status screen.
 */
public final class ConfirmAction implements DialogCallback {
    public final int action;
    public final Object target;
    // The executor that OkHttp's task runner backend, kept in this class, runs its loop on.
    public Object executor;

    public ConfirmAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onAction(ConfirmDialog dialog) {
        // Every dialog action closes the dialog first; kinds 22, 23 and 26 do nothing else.
        dialog.dismiss();
        switch (action) {
            case 8: {
                TripActionClickListener trip = (TripActionClickListener) target;
                // The trip is deleted by storing null under ticket_<pnr>, and then the list is
                // shown again.
                TrainUtils.putStringPref(trip.activity, "ticket_" + trip.ticket.pnr, null);
                trip.pnrActivity.showSavedTrips(trip.activity);
                break;
            }
            case 24:
                // Started from the dialog's own context.
                dialog.getContext().startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                break;
            case 25:
                dialog.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case 28:
                ((TrainStatusRunnable) target).activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void run(Object value) {
        // Kinds 10, 17 and 27 take other values. Every other kind expects the ConfirmDialog and
        // hands it to onAction.
        switch (action) {
            case 10: {
                // The screen is the payload of the DispatchTask target.
                RailmadadComplaintActivity activity = (RailmadadComplaintActivity) ((DispatchTask) target).payload;
                ((TextView) activity.findViewById(R.id.pnr_ticket_text)).setText("");
                break;
            }
            case 17:
                // Speaks once the engine is ready again; a failed start stays silent.
                if (((SpeakRunnable) target).speaker.ready) {
                    // Posted to the main looper, so it speaks on the UI thread whatever thread
                    // this callback came from.
                    new Handler(Looper.getMainLooper()).post((SpeakRunnable) target);
                }
                break;
            case 27:
                shareScreenshot((ThreeArgumentTask) target, (Bitmap) value);
                break;
            default:
                onAction((ConfirmDialog) value);
                break;
        }
    }

    /** Saves the running-status screenshot in the cache and offers it to share. */
    public static void shareScreenshot(ThreeArgumentTask task, Bitmap bitmap) {
        // third holds the status screen, and first holds the view to hide again.
        TrainStatusActivity activity = (TrainStatusActivity) task.third;
        try {
            Uri uri = ShareRunnable.saveForSharing(activity, bitmap, "shared_status.png");
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, "Running status of " + activity.trainNumber + " " + activity.trainName
                    + "\nShared from " + activity.getString(R.string.app_name) + ": " + ApiConfig.shareUrl);
            // Lets the chosen app read the cached image.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share Running Status"));
        } catch (IOException e) {
            // Only an IOException shows this snackbar.
            TrainUtils.showRedSnackbar(activity.bottomPanel, "Unable to share the running status", true);
        } finally {
            ((View) task.first).setVisibility(View.GONE);
            activity.fab.setVisibility(View.VISIBLE);
        }
    }
}
