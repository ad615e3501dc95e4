package test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;

/**
 * Dialog callback; kind 0 opens the Play Store link and other kinds start the app download.
 */
public final class PlayStoreLauncher implements DialogCallback {
    public final int kind;
    public final TaskRunnable2 task;

    public PlayStoreLauncher(TaskRunnable2 task, int i) {
        this.kind = i;
        this.task = task;
    }

    @Override
    public final void onAction(ConfirmDialog dialog) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                // The task's target must be a BackgroundTask, and its payload a list holding the
                // link at index 1.
                BackgroundTask backgroundTask = (BackgroundTask) this.task.target;
                Activity activity = backgroundTask.activity;
                LinkedCacheMap quotaCodes = TrainUtils.quotaCodes;
                Uri parse = Uri.parse((String) ((ArrayList) this.task.payload).get(1));
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // Restricts the view intent to the Play Store app.
                intent.setPackage("com.android.vending");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                activity.startActivity(intent);
                return;
            default:
                dialog.dismiss();
                Activity activity2 = ((BackgroundTask) this.task.target).activity;
                LinkedCacheMap quotaCodes2 = TrainUtils.quotaCodes;
                LoadingDialog loadingDialog = new LoadingDialog(activity2);
                View inflate = activity2.getLayoutInflater().inflate(R.layout.alert, null);
                MaterialTextView materialTextView = (MaterialTextView) inflate.findViewById(R.id.alert);
                // 17170443 is android.R.color.white.
                materialTextView.setTextColor(activity2.getResources().getColor(17170443));
                inflate.setBackgroundColor(activity2.getResources().getColor(R.color.green));
                loadingDialog.builder.customView = inflate;
                // The progress dialog cannot be dismissed by the user while the download runs.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                materialTextView.setText(R.string.downloading_app);
                TrainUtils trainUtils2 = new TrainUtils();
                // The task is created only for its side effects; the instance is not kept.
                new LoadStationTask(trainUtils2, activity2, (ArrayList) this.task.payload, loadingDialog);
                return;
        }
    }
}
