package test;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.norratra.trackmytrain.PNRDisplayActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.SettingsActivity;
import com.norratra.trackmytrain.TrainInfoActivity;
import com.norratra.trackmytrain.TrainSearchActivity;
import com.norratra.trackmytrain.WebActivity;

/**
 * Dialog buttons of several screens; kind picks the button:
 * 0: "I Understand" under the PNR screen's complaint disclaimer opens the complaint screen for the
 * ticket; 7: the same under the train info screen's, for the train;
 * 1: "Yes" on the PNR screen's no-internet dialog writes the PNR enquiry SMS to 139;
 * 4: "Cancel" on the OTP dialog closes it;
 * 5: the alarm tone choice in Settings: the system tone, or the ringtone picker for another one;
 * 8: "Yes" on the search screen's clear-history question clears the train search history.
 */
public final class ScreenDialogListener implements DialogInterface.OnClickListener {
    /**
     * Kinds with no case here, such as 2, 3 and 6, fall to default, which only closes the dialog.
     */
    public final int kind;
    public final Object target;

    public ScreenDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Opens the complaint screen (or the complaint page when the native screen is off) with the given extra. */
    public static void openComplaint(Activity activity, String extraName, java.io.Serializable extra) {
        Intent intent;
        if (!ApiConfig.nativeComplaint) {
            intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", ApiConfig.complaintUrl);
            intent.putExtra("progress", true);
        } else {
            intent = new Intent(activity, RailmadadComplaintActivity.class);
            intent.putExtra(extraName, extra);
        }
        activity.startActivity(intent);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                PNRDisplayActivity activity = (PNRDisplayActivity) this.target;
                dialog.dismiss();
                // The ticket travels as a Serializable extra.
                openComplaint(activity, "ticket", activity.ticket);
                return;
            }
            case 7: {
                TrainInfoActivity activity = (TrainInfoActivity) this.target;
                dialog.dismiss();
                openComplaint(activity, "trno", activity.trainNo);
                return;
            }
            case 1: {
                // The task must hold the activity in obj1 and the PNR in obj2.
                PnrLookupTask task = (PnrLookupTask) this.target;
                Activity activity = (Activity) task.obj1;
                dialog.dismiss();
                // SENDTO with smsto opens the user's messaging app with the number and text filled
                // in; the message is not sent from here.
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:139"));
                // The body is "PNR " followed by obj2's text.
                sms.putExtra("sms_body", "PNR " + task.obj2);
                activity.startActivity(sms);
                return;
            }
            case 5: {
                SettingsActivity activity = (SettingsActivity) this.target;
                dialog.dismiss();
                // Index 0 is the first choice in the list. Removing the stored tone falls back to
                // the system tone.
                if (which == 0) {
                    TrainUtils.removePreference(activity, "alarm_tone");
                } else {
                    Intent picker = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    picker.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                    picker.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Choose Alarm Tone");
                    String tone = TrainUtils.getStringPref(activity, "alarm_tone");
                    if (tone != null) {
                        // Preselects the stored tone in the picker, when one exists.
                        picker.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(tone));
                    }
                    // The picked tone comes back to SettingsActivity's activity result with
                    // request code 3.
                    activity.startActivityForResult(picker, 3);
                }
                return;
            }
            case 8: {
                TrainSearchActivity activity = (TrainSearchActivity) this.target;
                // Clears the stored history first, then hides its views and the button, so the
                // screen and the stored state agree.
                TrainUtils.removePreference(activity, "history");
                LinearLayout history = activity.findViewById(R.id.his);
                history.removeAllViews();
                history.setVisibility(View.GONE);
                activity.findViewById(R.id.fab).setVisibility(View.GONE);
                dialog.dismiss();
                return;
            }
            default:
                // Covers every kind without a case.
                dialog.dismiss();
        }
    }
}
