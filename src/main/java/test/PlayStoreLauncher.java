/*
 * Handles the action button of a ConfirmDialog, using the activity of the BackgroundTask held in
 * task.target. Both branches dismiss the dialog first. Kind 0 opens the link stored at index 1 of
 * the payload list in the Play Store app. Any other kind shows a loading dialog that cannot be
 * cancelled, with a green alert title, and hands that dialog and the payload to a new
 * LoadStationTask.
 */
package test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;

public final class PlayStoreLauncher implements DialogCallback {
    public final int kind;
    public final TaskRunnable2 task;

    public PlayStoreLauncher(TaskRunnable2 task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onAction(ConfirmDialog dialog) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                BackgroundTask backgroundTask = (BackgroundTask) this.task.target;
                Activity activity = backgroundTask.activity;
                // The payload list must hold the link as a String at index 1; a list with fewer
                // than two items throws IndexOutOfBoundsException.
                Uri uri = Uri.parse((String) ((ArrayList) this.task.payload).get(1));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Setting the package makes the intent resolve only within that app rather than
                // offering a chooser.
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            default:
                dialog.dismiss();
                Activity hostActivity = ((BackgroundTask) this.task.target).activity;
                LoadingDialog loadingDialog = new LoadingDialog(hostActivity);
                View alertView = hostActivity.getLayoutInflater().inflate(R.layout.alert, null);
                MaterialTextView alertText = alertView.findViewById(R.id.alert);
                alertText.setTextColor(hostActivity.getResources().getColor(android.R.color.white));
                alertView.setBackgroundColor(hostActivity.getResources().getColor(R.color.green));
                loadingDialog.controller.customTitleView = alertView;
                // Turned off before show, so the user cannot dismiss the dialog; the dialog goes
                // to LoadStationTask along with the payload.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                alertText.setText(R.string.downloading_app);
                // No reference to the task is kept here.
                new LoadStationTask(new TrainUtils(), hostActivity, (ArrayList) this.task.payload, loadingDialog);
                return;
        }
    }
}
