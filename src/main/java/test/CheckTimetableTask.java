package test;

import android.app.Activity;
import android.net.Uri;

import com.google.android.material.textview.MaterialTextView;

import org.json.JSONObject;

/**
 * Checks the app's server for a newer timetable: GET {baseUrl}/api/timetable?version=<dbupdt>
 * (and &trains=<numbers> when only some trains are asked for) answers
 * {"latest":true|false,"dbupdt":"<label>","url":"<database file>"}. A newer one is downloaded over
 * app.bin and put in place as the working database, its names are switched to the current language,
 * and TaskRunnable2 1 stores the label and notifies; "latest" gives StartupTask 11 ("using latest"),
 * a failure TaskRunnable2 2. With showDialog false (the automatic check) only a new timetable is shown.
 */
public final class CheckTimetableTask implements Runnable {
    public final String[] trainNos;
    public final Activity context;
    public final boolean showDialog;
    public final LoadingDialog dialog;
    public final MaterialTextView textView;
    public boolean usingLatest = false;

    public CheckTimetableTask(String[] trainNos, Activity context, boolean showDialog, LoadingDialog dialog, MaterialTextView textView) {
        this.trainNos = trainNos;
        this.context = context;
        this.showDialog = showDialog;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public final void run() {
        try {
            String current = TrainUtils.getStringPref(context, "dbupdt");
            // A missing stored label is sent as an empty version.
            String url = ApiConfig.baseUrl + "/api/timetable?version=" + Uri.encode(current == null ? "" : current);
            if (trainNos != null && trainNos.length > 0) {
                // The numbers are joined with commas into one parameter. A null or empty array
                // leaves the parameter out.
                url += "&trains=" + Uri.encode(String.join(",", trainNos));
            }
            JSONObject answer = new JSONObject(SearchState.fetch(url, null, true));
            if (answer.getBoolean("latest")) {
                // This is set even when no dialog is shown, so the result stays readable in the
                // public field after run.
                usingLatest = true;
                if (showDialog) {
                    context.runOnUiThread(new StartupTask(11, this));
                }
                return;
            }
            if (showDialog) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText("Downloading latest Time Table......");
                    }
                });
            }
            // Order matters: the file is fully downloaded before it becomes the working database,
            // and only then are its names translated.
            TrainUtils.downloadFile(context, "app.bin", answer.getString("url"));
            new DatabaseFile(context, "app.bin").write("");
            LocaleHelper.translate(context, LocaleHelper.getCurrentLanguage(), false);
            // This is sent whether or not a dialog is shown, so the label is stored after every
            // completed download.
            context.runOnUiThread(new TaskRunnable2(this, 1, answer.getString("dbupdt")));
        } catch (Exception e) {
            e.printStackTrace();
            TrainUtils.logMessage("timetable check failed: " + e);
            // The automatic check only logs the failure. Only a shown dialog is closed and the
            // error reported.
            if (showDialog) {
                TrainUtils.dismissAlertDialogSafely(dialog);
                context.runOnUiThread(new TaskRunnable2(this, 2, e));
            }
        }
    }
}
