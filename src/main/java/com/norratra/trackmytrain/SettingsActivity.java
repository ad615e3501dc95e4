/*
 * Settings screen whose switches reflect string preferences. Four switches are on when their key
 * is absent, and two are on when their key is present. Button handlers open choice dialogs for
 * alarm tone, theme and language, and ask for confirmation before clearing data or history. Other
 * handlers start an update check on a new thread or open web links. onActivityResult stores the
 * alarm tone URI returned by the system tone picker.
 */
package com.norratra.trackmytrain;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.List;

import test.AlertDialogBuilder;
import test.BackgroundTask;
import test.BaseActivity;
import test.ScreenDialogListener;
import test.LinkedCacheMap;
import test.LocaleHelper;
import test.SettingsClearAction;
import test.SwitchCheckListener;
import test.ThemeChoiceListener;
import test.TrainUtils;

public class SettingsActivity extends BaseActivity {
    public SettingsActivity activity;
    public SwitchCompat amPmSwitch;
    public SwitchCompat upAlarmSwitch;
    public SwitchCompat gpsSwitch;
    public SwitchCompat intNotifySwitch;
    public SwitchCompat speechSwitch;
    public SwitchCompat speechChangeSwitch;
    public MaterialTextView versionText;
    public static boolean settingsChanged;

    public SettingsActivity() {
    }

    public void back(View view) {
        finish();
    }

    public void changealarm(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
        View titleView = getLayoutInflater().inflate(R.layout.alert, null);
        ((MaterialTextView) titleView.findViewById(R.id.alert)).setText("Choose Alarm Tone");
        builder.params.customTitleView = titleView;
        String alarmTone = TrainUtils.getStringPref(this.activity, "alarm_tone");

        // The first option is preselected when no custom tone is stored, and "Choose Other" when
        // one is. Listener code 5 handles the chosen option.
        builder.setSingleChoiceItems(new String[]{"System Alarm Tone", "Choose Other"}, alarmTone == null ? 0 : 1, new ScreenDialogListener(5, this));
        builder.show();
    }

    public void changelanguage(View view) {
        LocaleHelper.showLanguageDialog(this);
    }

    public void cleardata(View view) {
        // SettingsClearAction code 0 clears app data, while code 1 in clearhistory clears only the
        // search history.
        TrainUtils.showAlertMessageWithCallback(this.activity, "Do You want to Clear App Data?\n\n\n Note:This will reset everything and close the app, You to have reopen the app.", "Yes", new SettingsClearAction(this, 0));
    }

    public void clearhistory(View view) {
        TrainUtils.showAlertMessageWithCallback(this.activity, "Do You want to Clear Search History?\n ", "Yes", new SettingsClearAction(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 3 must match the code used when the tone picker was started.
        if (resultCode == RESULT_OK && requestCode == 3) {
            // RingtoneManager returns a null URI when "Silent" is picked; in that case the stored
            // tone stays unchanged.
            Uri uri = (Uri) intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                TrainUtils.putStringPref(this.activity, "alarm_tone", uri.toString());
                StringBuilder sb = new StringBuilder();
                sb.append("changed alarm tone: ");
                sb.append(uri);
                TrainUtils.logMessage(sb.toString());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.settings_activity);
        TrainUtils.runInBackground(this);
        amPmSwitch = findViewById(R.id.amsw);
        upAlarmSwitch = findViewById(R.id.upamsw);
        gpsSwitch = findViewById(R.id.gpsset);
        intNotifySwitch = findViewById(R.id.intset);
        speechSwitch = findViewById(R.id.speechset);
        speechChangeSwitch = findViewById(R.id.speechchangeset);
        versionText = findViewById(R.id.ver);
        activity = this;
        String rated = TrainUtils.getStringPref(this, "rated");
        TrainUtils.fetchInBackground(this, "settings_opened", rated);
        versionText.setText("3.4");
        // For ampm, auto, speechset and speechchange, a missing preference means on. For
        // gpsoptimised and intnotify, a stored preference means on.
        amPmSwitch.setChecked(TrainUtils.getStringPref(this, "ampm") == null);
        upAlarmSwitch.setChecked(TrainUtils.getStringPref(this, "auto") == null);
        gpsSwitch.setChecked(TrainUtils.getStringPref(this, "gpsoptimised") != null);
        intNotifySwitch.setChecked(TrainUtils.getStringPref(this, "intnotify") != null);
        speechSwitch.setChecked(TrainUtils.getStringPref(this, "speechset") == null);
        speechChangeSwitch.setChecked(TrainUtils.getStringPref(this, "speechchange") == null);
        // Listener codes 0 to 5 follow the switch order above. The listeners are attached after
        // setChecked, so restoring the initial state does not trigger them.
        amPmSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        upAlarmSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        gpsSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 2));
        intNotifySwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 3));
        speechSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 4));
        speechChangeSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 5));
    }

    public void themechange(View view) {
        String[] themeNames = new String[3];
        SettingsActivity settingsActivity = this.activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(settingsActivity);
        View titleView = settingsActivity.getLayoutInflater().inflate(R.layout.alert, null);
        ((MaterialTextView) titleView.findViewById(R.id.alert)).setText(R.string.choose_theme);
        builder.params.customTitleView = titleView;
        themeNames[0] = settingsActivity.getString(R.string.light_mode);
        themeNames[1] = settingsActivity.getString(R.string.dark_mode);
        themeNames[2] = settingsActivity.getString(R.string.automatic);
        // theme values in the same order as the names above
        List themeValues = Arrays.asList(new Integer[]{AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM});
        // The dialog's preselected index comes from the stored theme's position in themeValues.
        // indexOf gives -1 when the stored value is none of the three modes.
        builder.setSingleChoiceItems(themeNames, themeValues.indexOf(TrainUtils.getIntPref(settingsActivity, "theme")), new ThemeChoiceListener(settingsActivity, themeValues, 4));
        builder.show();
    }

    public void updatett(View view) {
        TrainUtils.showCheckingDialog(this.activity, true);
    }

    public void updatever(View view) {
        TrainUtils.logMessage("app update checking..");
        // Runs the update check on a new thread, away from the UI thread.
        new Thread(new BackgroundTask(this, 0)).start();
    }

    public void visit(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://short.example/a1")));
    }

    public void visitp(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://short.example/a2")));
    }
}
