package test;

import android.app.Activity;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Background work started from the screens; kind picks the job:
 * 0: asks the app's server whether this version must be updated and, if so, shows the update
 * dialog (TaskRunnable2 case 3, payload [use the Play Store ("true"/"false"), link]);
 * 1: fetches the server's in-app and exit messages into the msg_in* and msg_out* preferences, then
 * shows the in-app one on this screen (InAppMessageTask);
 * 3: hides the tooltip and its arrow that TaskRunnable case 0 showed.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Object target;

    public BackgroundTask(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = activity;
    }

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.activity = null;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 need the Activity constructor, since activity is null otherwise; the
        // default case needs target to be a TaskRunnable.
        switch (this.kind) {
            case 0:
                try {
                    JSONObject answer = new JSONObject(SearchState.fetch(ApiConfig.baseUrl + "/api/version?code="
                            + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode,
                            System.getProperty("http.agent"), true));
                    // Without "update" true nothing is shown.
                    if (answer.optBoolean("update")) {
                        ArrayList payload = new ArrayList();
                        // "store" falls back to "true"; a missing "link" throws, so no dialog is
                        // shown then.
                        payload.add(answer.optString("store", "true"));
                        payload.add(answer.getString("link"));
                        // Views may only be touched on the UI thread, hence runOnUiThread.
                        activity.runOnUiThread(new TaskRunnable2(this, 3, payload));
                    }
                } catch (Exception e) {
                    // Any failure is only logged; there is no retry.
                    TrainUtils.logMessage("app version check failed: " + e);
                }
                return;
            case 1:
                try {
                    JSONObject messages = new JSONObject(SearchState.fetch(ApiConfig.baseUrl + "/api/messages",
                            System.getProperty("http.agent"), true));
                    for (String place : new String[]{"msg_in", "msg_out"}) {
                        String message = messages.optString(place, null);
                        // A message already stored keeps its remaining count, so it is not shown again.
                        if (message == null || message.equals(TrainUtils.getStringPref(activity, place))) {
                            continue;
                        }
                        TrainUtils.putStringPref(activity, place, message);
                        // The count falls back to 1 when the server sends none.
                        TrainUtils.putIntPref(messages.optInt(place + "_count", 1), activity, place + "_count");
                        if (messages.has(place + "_action")) {
                            TrainUtils.putStringPref(activity, place + "_action", messages.get(place + "_action").toString());
                        } else {
                            // Removed so an earlier action does not stay paired with the new
                            // message.
                            TrainUtils.removePreference(activity, place + "_action");
                        }
                    }
                } catch (Exception e) {
                    TrainUtils.logMessage("message fetch failed: " + e);
                }
                // Runs even when the fetch failed, so a message stored earlier can still be shown.
                new InAppMessageTask(activity).run();
                return;
            // Any kind other than 0 and 1 hides the tooltip.
            default: {
                TaskRunnable shown = (TaskRunnable) this.target;
                TrainUtils.fadeOut((MaterialTextView) shown.extra);
                TrainUtils.fadeOut((ImageView) shown.holder);
            }
        }
    }
}
