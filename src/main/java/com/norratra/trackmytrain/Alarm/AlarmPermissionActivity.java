/*
 * Walks the user through each permission and system setting an alarm depends on before it can be
 * set up. onResume rechecks every row whenever the screen returns and shows an ok or a not-ok
 * button for each. It also keeps one flag that greys out and disables submit while any shown
 * requirement fails. The button handlers open system settings, request runtime permissions or show
 * explanatory dialogs whose listeners carry a numeric code, and the next onResume re-evaluates.
 * Some rows rest on system queries and others only on fields this class sets, and autostartOpened
 * is the one kept across launches, in the "opened_autostart" preference.
 */
package com.norratra.trackmytrain.Alarm;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.norratra.trackmytrain.R;

import java.util.Locale;

import test.AlarmRecord;
import test.AlarmSetupTask;
import test.AutostartChecker;
import test.AutostartProvider;
import test.AvailabilityData;
import test.BaseActivity;
import test.ClickDispatcher;
import test.LocaleHelper;
import test.PermissionDialogListener;
import test.PermissionUtils;
import test.TrainUtils;

@SuppressWarnings("ALL")
public class AlarmPermissionActivity extends BaseActivity {

    public AlarmPermissionActivity activity;

    /**
     * Record from the "alarm" extra; its skipLocation hides both location rows.
     */
    public AlarmRecord alarm;

    public boolean skipLocation;

    public ProgressDialog progressDialog;

    /**
     * True from onCreate when the preference holds any value, and set by autostartperm after a
     * successful enable.
     */
    public boolean autostartOpened = false;
    /**
     * Starts false in every new instance; on the manufacturer-specific path the overlay row needs
     * it true as well as the system check.
     */
    public boolean overlayGranted = false;
    /**
     * The only battery check on the manufacturer-specific path; ignorebatteryperm sets it.
     */
    public boolean batteryOptimisationIgnored = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());

        super.onCreate(savedInstanceState);

        activity = this;

        setContentView(R.layout.alarm_permission_activity);

        TrainUtils.runInBackground(this);


        Bundle extras = getIntent().getExtras();

        // extras and the "alarm" record must both be present or this throws before any row is
        // drawn.
        alarm = (AlarmRecord) extras.getSerializable("alarm");

        String trainNumber = alarm.train.trainNumber;

        skipLocation = alarm.skipLocation;


        // Any stored value counts, not only "yes".
        autostartOpened = (TrainUtils.getStringPref(this,"opened_autostart") != null);


    }

    @Override
    public final void onResume() {
        super.onResume();

        // Shared by all rows; one failing shown row is enough to lock submit.
        boolean anyRequiredPermsNotOK = false;


        // The MaterialTextView to display the hint for overlay permission
        TextView overlayHintTextView = findViewById(R.id.overlaypermtxt);

        // Execute the code only if the SDK version is 29 or higher, or the device is Xiaomi
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || "xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {

            // Display the overlay permission section
            findViewById(R.id.display_otherapps).setVisibility(View.VISIBLE);

            // The manufacturer name is lowercased with Locale.ROOT so the comparison does not
            // depend on the device language. On this branch the row fails unless the system
            // reports overlay access and overlayGranted is also true. Below API 29 on other
            // devices the row is neither shown nor counted.
            if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
                overlayHintTextView.setText("Xiaomi Devices, " + "needs this Permission to display Alarm properly");
                if (!Settings.canDrawOverlays(activity) || !overlayGranted) {
                    findViewById(R.id.overlaybutton_ok).setVisibility(View.GONE);
                    findViewById(R.id.overlaybutton_notok).setVisibility(View.VISIBLE);

                    anyRequiredPermsNotOK = true;
                } else {
                    findViewById(R.id.overlaybutton_ok).setVisibility(View.VISIBLE);
                    findViewById(R.id.overlaybutton_notok).setVisibility(View.GONE);
                }
            } else {
                // Reached only on API 29 or higher; the system check alone decides.
                overlayHintTextView.setText("Android 10 or above " + "needs this Permission to display Alarm properly");
                if (!Settings.canDrawOverlays(activity)) {
                    findViewById(R.id.overlaybutton_ok).setVisibility(View.GONE);
                    findViewById(R.id.overlaybutton_notok).setVisibility(View.VISIBLE);

                    anyRequiredPermsNotOK = true;
                } else {
                    findViewById(R.id.overlaybutton_ok).setVisibility(View.VISIBLE);
                    findViewById(R.id.overlaybutton_notok).setVisibility(View.GONE);
                }
            }
        }



        TextView batteryHintTextView = findViewById(R.id.ignore_batteryoptimtxt);

        // The battery row is always evaluated: on the matching manufacturer only
        // batteryOptimisationIgnored decides, elsewhere PowerManager does.
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {

            batteryHintTextView.setText("Xiaomi Devices needs this Permission so that app wont get closed by MIUI Battery Saver and Alarm rings properly");


            if (!batteryOptimisationIgnored) {
                findViewById(R.id.ignore_batteryoptimbutton_ok).setVisibility(View.GONE);
                findViewById(R.id.ignore_batteryoptimbutton_notok).setVisibility(View.VISIBLE);
                anyRequiredPermsNotOK = true;


            } else {
                findViewById(R.id.ignore_batteryoptimbutton_ok).setVisibility(View.VISIBLE);
                findViewById(R.id.ignore_batteryoptimbutton_notok).setVisibility(View.GONE);

            }


        } else {

            batteryHintTextView.setText("Android 6 or above needs this Permission so that app wont get closed and Alarm rings properly");

            if (activity.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(activity.getPackageName())) {

                findViewById(R.id.ignore_batteryoptimbutton_ok).setVisibility(View.VISIBLE);
                findViewById(R.id.ignore_batteryoptimbutton_notok).setVisibility(View.GONE);


            } else {

                findViewById(R.id.ignore_batteryoptimbutton_ok).setVisibility(View.GONE);
                findViewById(R.id.ignore_batteryoptimbutton_notok).setVisibility(View.VISIBLE);


                anyRequiredPermsNotOK = true;


            }


        }


        TextView alarmHintTextView = findViewById(R.id.alarmtxt);

        // Exact-alarm access exists from API 31; on earlier releases this row is never shown and
        // never fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {


            findViewById(R.id.alarm).setVisibility(View.VISIBLE);


            alarmHintTextView.setText("Android 12 or above needs this Permission to setup Alarm");

            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

            if (!alarmManager.canScheduleExactAlarms()) {

                findViewById(R.id.alarmbutton_ok).setVisibility(View.GONE);
                findViewById(R.id.alarmbutton_notok).setVisibility(View.VISIBLE);

                anyRequiredPermsNotOK = true;


            } else {

                findViewById(R.id.alarmbutton_ok).setVisibility(View.VISIBLE);
                findViewById(R.id.alarmbutton_notok).setVisibility(View.GONE);


            }

        }


        TextView autostartHintTextView = findViewById(R.id.autostarttxt);

        autostartHintTextView.setText("On some devices, Auto Start needs to be turned on for the Alarm to work properly");

        // No system query backs this row: it passes only after autostartperm succeeded, in this
        // instance or an earlier one through the preference.
        if (!autostartOpened) {

            findViewById(R.id.autostartbutton_ok).setVisibility(View.GONE);
            findViewById(R.id.autostartbutton_notok).setVisibility(View.VISIBLE);

            anyRequiredPermsNotOK = true;


        } else {

            findViewById(R.id.autostartbutton_ok).setVisibility(View.VISIBLE);
            findViewById(R.id.autostartbutton_notok).setVisibility(View.GONE);


        }


        // skipLocation hides this row and, further down, the location-on row, so neither can fail.
        if(skipLocation){

            findViewById(R.id.location).setVisibility(View.GONE);

        }else {


            TextView locationHintTextView = findViewById(R.id.locpermtxt);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                locationHintTextView.setText("Background Location Permission is needed to locate your train even when app is closed or not in use");


            } else {


                locationHintTextView.setText("Android 6 or above needs Location Permission to find cell towers around you");


            }


            // On API 29+ the row fails only when TrainUtils.isPermissionRequested reports
            // background location and any of coarse, fine or background is not granted; if it
            // reports false the row passes. Below API 29 hasLocationPermission alone decides.
            // Example: API 30 with coarse and fine granted but background denied fails.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && (

                (TrainUtils.isPermissionRequested(activity,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION))

                        && (

                        (PermissionUtils.checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)

                    || (PermissionUtils.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)

                        || (PermissionUtils.checkPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)

                        )

                    ) || ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                            &&

                            (

                                    (

                                            !TrainUtils.hasLocationPermission(activity))))) {

                findViewById(R.id.locpermbutton_ok).setVisibility(View.GONE);

                findViewById(R.id.locpermbutton_notok).setVisibility(View.VISIBLE);


                anyRequiredPermsNotOK = true;

            } else {

                findViewById(R.id.locpermbutton_ok).setVisibility(View.VISIBLE);

                findViewById(R.id.locpermbutton_notok).setVisibility(View.GONE);


            }


        }

        TextView locationOnHintTextView = findViewById(R.id.locationonpermtxt);

        // The location-on row applies from API 28 and only when location is not skipped; otherwise
        // it is neither shown nor counted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            if(!skipLocation) {


                findViewById(R.id.locationon).setVisibility(View.VISIBLE);


                locationOnHintTextView.setText("Android 9 or above needs location to be turned on to find cell towers around you. \n Note: This doesn't turn on GPS");


                if (!TrainUtils.isGpsEnabled(activity)) {

                    findViewById(R.id.locationonbutton_ok).setVisibility(View.GONE);
                    findViewById(R.id.locationonbutton_notok).setVisibility(View.VISIBLE);


                    anyRequiredPermsNotOK = true;

                } else {

                    findViewById(R.id.locationonbutton_ok).setVisibility(View.VISIBLE);
                    findViewById(R.id.locationonbutton_notok).setVisibility(View.GONE);


                }


            }

        }


        MaterialButton submitButton = findViewById(R.id.submit);

        // Submit is tinted grey and loses its listener, so taps do nothing until a later onResume
        // finds every shown row ok.
        if (anyRequiredPermsNotOK) {

            submitButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(android.R.color.darker_gray)));

            submitButton.setOnClickListener(null);

        } else {

            submitButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.newblue)));

            // The listener is attached again, with code 1, on each passing onResume.
            submitButton.setOnClickListener(new ClickDispatcher(1, this));
        }


    }


    public void overlayperm(View v) {


        // Both branches only show a dialog; its listener gets code 2 on the matching manufacturer
        // and 3 elsewhere.
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {

            TrainUtils.showAlertMessage(activity, "In the Next Screen, Allow Permissions for " + "\n 1. Display Popup window " + " \n 2. Display Popup window while running in background " + " \n 3. Show on Lock Screen " + "\n\n Due to MIUI Restrictions, your alarm may not work if these permissions are not allowed!", "Ok", new PermissionDialogListener(this, 2));

        }

        else{
            TrainUtils.showAlertMessage(

                    activity,

                    "In the Next Screen, " +

                            "Search for '" +

                            activity.getString(R.string.app_name) +

                            "' and turn on 'Display over other apps'",       "Ok", new PermissionDialogListener(this, 3));
        }



    }

    /**
     * Only shows the explanation, with listener code 5; no row in onResume checks this setting.
     */
    public void dndperm(View v) {


        TrainUtils.showAlertMessage(activity,
                "In the Next Screen, "
                        +
                        "Search for '" +

                        activity.getString(R.string.app_name)



                        + "' and turn on 'Allow Do Not Disturb'"

                , "Ok", new PermissionDialogListener(this, 5));

    }

    public void ignorebatteryperm(View v) {

        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            // Explicit component for the manufacturer's power settings screen, given this
            // package's name and label as extras.
            Intent powerIntent = new Intent();
            final ComponentName powerSaverComponent = new ComponentName(
                    "com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
            powerIntent.setComponent(powerSaverComponent);
            powerIntent.putExtra("package_name", getPackageName());
            powerIntent.putExtra("package_label", getText(R.string.app_name));
            // resolveActivity returns null when no installed activity matches; the generic hint is
            // shown instead and the flag is set at once, so the next onResume marks the row ok.
            if (powerIntent.resolveActivity(getPackageManager()) == null) {

                // Unable to find a suitable component
                showBatteryOptimisationHint();
                batteryOptimisationIgnored = true;

            } else {

                // AvailabilityData gets the prepared intent along with code 3.
                TrainUtils.showAlertMessage(activity, "In the Next Screen,\n" + "Select 'No restrictions' \n" + "\n Due to MIUI Restrictions, your alarm may not work if this is not done!", "Ok", new AvailabilityData(this, 3, powerIntent));

            }

        } else {
            showBatteryOptimisationHint();
        }

    }


    public void autostartperm(View v) {

        String message = "";

        // Three manufacturer names get the two-item message; every other device gets the
        // single-setting text.
        if (("oppo".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT)))

                || "realme".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))

                || "oneplus".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))
        ) {

            message =
                    "In the Next Screen,turn on the following: " + " \n\n" + " * Allow Auto-Launch  \n" + " * Allow Background Activity  \n" + "\n" + " Without this,App might get killed and Alarm may not work!";
        } else {

            message = "In the Next Screen,turn on " + "'" + "Allow Autostart or Auto-Launch" + "' \n\n\n Without this,App might get killed and Alarm may not work!";
        }


        AutostartChecker checker = AutostartProvider.getChecker();

        boolean autostartSupported = false;


        // A check that throws counts as unsupported, since autostartSupported stays false.
        try {

            autostartSupported = checker.isAutostartSupported(activity);

            TrainUtils.logMessage("auto-start supported resp: " + autostartSupported);


        } catch (Exception e) {

        }

        // Unsupported devices get only the explanation dialog with code 0, and the row stays not
        // ok.
        if (!autostartSupported) {
            TrainUtils.showAlertMessage(activity, message, "Ok", new PermissionDialogListener(this, 0));

            return;
        }


        boolean isAutostartEnabled = false;
        try {
            isAutostartEnabled = checker.enableAutostart(activity, true, true);
            TrainUtils.logMessage("auto-start success resp: " + isAutostartEnabled);

        } catch (Exception e) {

            e.printStackTrace();

        }


        // A false or failed enable shows the dialog with code 1; only success sets the flag and
        // the preference, and the row updates on the next onResume.
        if (!isAutostartEnabled) {

            TrainUtils.showAlertMessage(activity, message, "Ok", new PermissionDialogListener(this, 1));


        } else {


            autostartOpened = true;
            TrainUtils.putStringPref(activity,
                    "opened_autostart", "yes");

        }


    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Code 3 is the background-location request made below; any denial brings a dialog asking
        // for the all-the-time option.
        if((requestCode == 3) && (!allGranted(grantResults))){

            TrainUtils.showAlertMessage(activity, "In the Next Screen,\n" + " Select Allow all the time in Location Permissions", "Ok", new PermissionDialogListener(this, 4));

        }

        // Code 2 is the coarse and fine request from locationperm; only when both are granted, and
        // on API 29+, is background location asked for separately.
        if (requestCode == 2 && allGranted(grantResults)) {


            try {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && TrainUtils.isPermissionRequested(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) && PermissionUtils.checkPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 3);

                    // From API 30 a toast names the option to pick.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        TrainUtils.showToast(activity, "Select Allow all the time in Location Permissions");

                    }


                }

            } catch (Exception e) {

                // If the request throws, AlarmSetupTask code 2 is posted and this app's details
                // page is opened so permissions can be granted by hand.
                e.printStackTrace();

                TrainUtils.logMessage("failed requesting permissions...");
                activity.runOnUiThread(

                        new AlarmSetupTask(this, 2));

                Intent intent = new Intent(

                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                intent.setData(Uri.parse("package:" + getPackageName()));

                startActivity(intent);


            }


        }
    }


    public void locationperm(View v) {

        try {

            // Coarse and fine are asked for together under code 2, and onRequestPermissionsResult
            // chains the background request from there.
            PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);

        } catch (Exception e) {

            e.printStackTrace();

            TrainUtils.logMessage("failed requesting permissions...");
            // Same fallback as in onRequestPermissionsResult, but with AlarmSetupTask code 1.
            activity.runOnUiThread(

                    new AlarmSetupTask(this, 1));

            Intent intent = new Intent(

                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            intent.setData(Uri.parse("package:" + getPackageName()));

            startActivity(intent);


        }


    }

    public void alarmperm(View v) {

        Intent intent = new Intent();

        // Opens this package's exact-alarm settings page; the button's row is shown only from API
        // 31.
        intent.setAction(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);

        intent.setData(Uri.parse("package:" + getPackageName()));

        startActivity(intent);


    }

    public void locationonperm(View v) {

        // Opens the system location settings screen; the row updates on return through onResume.
        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

    }


    /**
     * Used both by ignorebatteryperm's generic path and by its fallback when the component is
     * missing; listener code 6.
     */
    public final void showBatteryOptimisationHint() {

        TrainUtils.showAlertMessage(activity,

                "In the Next Screen," + "\n" +
                        "Select 'All Apps' on top left and Search for '" +
                        activity.getString(R.string.app_name) +
                        "' and select 'Do not Optimise'",

                "Ok", new PermissionDialogListener(this,

                6));

    }

    /**
     * Only an exact PERMISSION_DENIED fails, so an empty array returns true; {GRANTED, DENIED}
     * returns false.
     */
    public static boolean allGranted(int[] grantResults) {

        for (int result : grantResults) {

            if (result == PackageManager.PERMISSION_DENIED) {

                return false;

            }

        }

        return true;

    }


    @Override
    public final void onDestroy() {

        Dialog dialog = progressDialog;

        // A dialog still showing is dismissed before super.onDestroy so its window does not
        // outlive the activity.
        if (dialog != null && dialog.isShowing()) {

            progressDialog.dismiss();

        }

        super.onDestroy();

    }

}
