/*
 * Handles a dialog click by dispatching on the action code fixed at construction. Each code
 * expects different types in source and object and starts different work: an alarm thread, an
 * issue report, OTP verification, a tracking-mode switch, a theme change, or opening location
 * settings. The casts are only checked at click time, so a listener built with the wrong pair
 * fails with ClassCastException only then.
 */
package test;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.util.List;

/**
 * Dialog click handler whose behaviour is selected by {@code action}.
 */
public final class ThemeChoiceListener implements DialogInterface.OnClickListener {
    public final int action;
    public final KeyEvent.Callback source;
    public final Object object;

    public ThemeChoiceListener(KeyEvent.Callback callback, Object object, int action) {
        this.action = action;
        source = callback;
        this.object = object;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public ThemeChoiceListener(Object object, KeyEvent.Callback callback, int action) {
        this.action = action;
        this.object = object;
        source = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            // Alarm setup: the slider value is rounded to the nearest integer, so 12.6 becomes 13,
            // and the alarm work runs on a new thread rather than the UI thread.
            case 0:
                DialogChoiceListener choiceListener = (DialogChoiceListener) object;
                AlarmActivity alarmActivity = (AlarmActivity) choiceListener.owner;
                String stationCode = alarmActivity.selectedStation;
                int distanceKm = Math.round(((Slider) source).getValue());
                new Thread(new AlarmRunnable(alarmActivity, alarmActivity.trainNumber, stationCode, distanceKm)).start();
                return;

            // Issue report: the text is read before the thread starts, and the thank-you toast
            // shows at once without waiting for the report to run.
            case 1:
                final TextInputEditText reportInput = (TextInputEditText) this.source;
                final String reportText = reportInput.getText().toString();
                TrainUtils.showToast((Activity) this.object, "Thank you for Reporting Issue!");
                new Thread(new ActionRunnable(13, this, reportText, false)).start();
                return;

            case 2:
                final TextInputEditText otpInput = (TextInputEditText) this.source;
                final String enteredOtp = otpInput.getText().toString();

                // Only an entry of exactly four characters goes on to verification. For example,
                // "123" or "12345" only shows the error toast.
                int length = enteredOtp.length();
                ActionRunnable actionRunnable = (ActionRunnable) this.object;
                if (length != 4) {
                    TrainUtils.showToast(((ComplaintTask) actionRunnable.target).activity.self, "Enter Valid OTP");
                } else {
                    ((ComplaintTask) actionRunnable.target).activity.toast.cancel();
                    RailmadadComplaintActivity complaintActivity = ((ComplaintTask) actionRunnable.target).activity;
                    complaintActivity.toast = Toast.makeText(complaintActivity.self, "Verifying....", Toast.LENGTH_LONG);
                    ((ComplaintTask) actionRunnable.target).activity.toast.show();
                    new Thread(new ThreeArgumentTask(6, this, enteredOtp, dialog, false)).start();
                }
                return;

            // Tracking-mode picker: which 0, 1 and 2 select internet, cell tower and GPS, and any
            // other index only dismisses the dialog.
            case 3:

                dialog.dismiss();

                AppCompatButton modeButton = (AppCompatButton) source;
                TrainStatusActivity act = (TrainStatusActivity) object;

                switch (which) {
                    case 0:
                        act.trackMode = 0;
                        modeButton.setText(R.string.internet_mode);
                        modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.internet_res, 0, 0, 0);
                        // Non-GPS modes hide both speed views and refresh at the activity's
                        // configured interval.
                        act.speedMeter.setVisibility(View.GONE);
                        act.speedPanel.setVisibility(View.GONE);
                        TrainStatusActivity.scheduleRefresh(act, act.fetchIntervalSec);
                        break;
                    case 1:
                        act.trackMode = 1;
                        modeButton.setText(R.string.celltower_mode);
                        modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell_res, 0, 0, 0);
                        act.speedMeter.setVisibility(View.GONE);
                        act.speedPanel.setVisibility(View.GONE);
                        TrainStatusActivity.scheduleRefresh(act, act.fetchIntervalSec);
                        break;
                    case 2:
                        // -------- GPS_MODE -------
                        act.trackMode = 2;
                        modeButton.setText(R.string.gps_mode);
                        modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gps_res, 0, 0, 0);

                        act.speedMeter.setVisibility(View.VISIBLE);
                        act.speedPanel.setVisibility(View.GONE);

                        // GPS mode refreshes with a fixed 15 instead of fetchIntervalSec, and it
                        // shows the speed meter while keeping the speed panel hidden.
                        TrainStatusActivity.scheduleRefresh(act, 15);
                        break;
                }
                break;

            // object lists theme values by list position, so which picks one directly; for
            // example, which 1 uses the second entry. That value goes to
            // TrainUtils.setDefaultNightModeAndRestart before the dialog is dismissed.
            case 4:
                int themeIndex = ((List<Integer>) object).get(which);
                Activity themedActivity = (Activity) source;
                TrainUtils.setDefaultNightModeAndRestart(themedActivity, themeIndex);
                dialog.dismiss();
                return;

            // Any action outside 0 to 4 closes both this dialog and the one in source, then opens
            // the system location-source settings from the holder's activity.
            default:

                dialog.cancel();
                dialog.dismiss();
                Dialog appDialog = (Dialog) source;
                appDialog.cancel();
                appDialog.dismiss();
                ActivityHolder holder = (ActivityHolder) object;
                Activity hostActivity = (Activity) holder.activity;
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                hostActivity.startActivity(locationIntent);
        }
    }
}
