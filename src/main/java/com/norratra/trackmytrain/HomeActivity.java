/*
 * Serves as the app's home screen: it takes a source and destination station with autocomplete,
 * opens the app's other screens, and runs a launch-count and day-count rating prompt. onCreate
 * loads every station row from the local database into stationSuggestions, which feeds both
 * autocomplete adapters and findCodeByName, while searchtr reads the hidden code views to build
 * the search intent. onCreate must run first, because it sets currentActivity and the input fields
 * that onResume, searchtr and the button handlers use. The ratePending and ratingChecked flags
 * link onCreate, onPause and markRated so that a rating is recorded once, and onResume rebuilds
 * the recent-search list on every return.
 */
package com.norratra.trackmytrain;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.util.Views.CustomAutoCompleteView;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import test.FileOpener;
import test.AppInitializer;
import test.LocaleHelper;
import test.LinkedCacheMap;
import test.LayoutPoster;
import test.BackgroundTask;
import test.TowerDownloader;
import test.DialogClickListener;
import test.BackgroundRunnable;
import test.SuggestionAdapter;
import test.SearchTextWatcher;
import test.DrawerStateListener;
import test.AlertDialogBuilder;
import test.DatabaseHelper;
import test.GestureTouchListener;
import test.TrainUtils;
import test.AlarmScheduler;
import test.ButtonClickListener;
import test.RatingDialogFactory;
import test.BaseActivity;
import test.SearchState;
import test.DismissAction;
import test.StartupTask;
import test.HistoryClickListener;
import test.ApiConfig;
import test.AlertBuilder;
import test.TextResource;
import test.StationItem;
import test.RatingThreshold;
import test.RatingDialogConfig;
import test.ButtonConfig;
import test.Checks;

public class HomeActivity extends BaseActivity {
    /**
     * Set to this activity at the start of onCreate. Every handler that builds an intent or reads
     * a preference through it depends on onCreate having run.
     */
    public HomeActivity currentActivity;
    /**
     * Refers to the same instance as currentActivity, but it is final and exists from
     * construction, so the rating code and onPause can use it before onCreate has assigned
     * anything.
     */
    public final HomeActivity selfRef = this;
    /**
     * Becomes true in onPause when a pending rating is recorded as opened in-app.
     */
    public boolean reviewOpened = false;
    /**
     * Only markRated changes it in this activity (it sets it false). While it is true and
     * ratingChecked is also set, the next onPause records the rating as done in-app.
     */
    public boolean ratePending = false;
    /**
     * Set at the end of the rating block in onCreate, so onPause cannot record a rating for a
     * pause that happens before that check has run.
     */
    public boolean ratingChecked = false;
    public CustomAutoCompleteView destInput;
    public MaterialTextView destCode;
    public DatabaseHelper database;
    public ImageView srcClearButton;
    public ImageView destClearButton;
    public CustomAutoCompleteView srcInput;
    public MaterialTextView srcCode;
    public SearchTextWatcher destWatcher;
    /**
     * Tracks whether drawer() last opened or closed the navigation drawer. It starts false to
     * match a closed drawer.
     */
    public boolean drawerOpen = false;
    /**
     * Holds one StationItem per station row, filled once in onCreate. Both autocomplete adapters
     * share this one list, and findCodeByName scans it.
     */
    public final ArrayList stationSuggestions = new ArrayList<>();
    public DrawerLayout drawerLayout;
    public static int launchCounter = 0;
    /**
     * Written to the rating preferences in onCreate as the launch count needed before the first
     * prompt.
     */
    public static int minimumLaunchTimes = 7;
    /**
     * Written to the rating preferences in onCreate as the number of whole days since the first
     * launch needed before the first prompt.
     */
    public static int minimumDays = 3;
    public boolean reviewRequested = false;

    /**
     * Starts the between-stations search from the hidden code views rather than the visible text.
     * Only one of the two codes is required. For example, a source code "ABC" with an empty
     * destination passes both checks and starts the search with srccode "ABC" and destcode "".
     */
    public void searchtr(View view) throws SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException, InterruptedException {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        String srcCode = this.srcCode.getText().toString();
        String destCode = this.destCode.getText().toString();
        // "X" is treated as no code at all, so it is turned into an empty string before the checks
        // below.
        if (srcCode.equals("X")) {
            srcCode = "";
        }
        if (destCode.equals("X")) {
            destCode = "";
        }
        if (srcCode.isEmpty() && destCode.isEmpty()) {
            TrainUtils.showRedSnackbar(view, currentActivity.getString(R.string.details_wrong), false);
            return;
        } else if (srcCode.equals(destCode)) {
            TrainUtils.showRedSnackbar(view, currentActivity.getString(R.string.same_stations), false);
            return;
        } else {
            MaterialAutoCompleteTextView src = findViewById(R.id.src);
            MaterialAutoCompleteTextView dest = findViewById(R.id.dest);
            Intent intent = new Intent(currentActivity, TrainBetweenStationsActivity.class);
            // Each station's display name is sent, and saved as prevsrc or prevdest for the next
            // launch, only when its code is set. The codes themselves are always sent, even when
            // empty.
            if (!srcCode.equals("")) {
                intent.putExtra("src", src.getText().toString());
                TrainUtils.putStringPref(currentActivity, "prevsrc", src.getText().toString());
            }
            if (!destCode.equals("")) {
                intent.putExtra("dest", dest.getText().toString());
                TrainUtils.putStringPref(currentActivity, "prevdest", dest.getText().toString());
            }
            intent.putExtra("srccode", srcCode);
            intent.putExtra("destcode", destCode);
            startActivity(intent);
        }
    }

    @Override
    public final void onPause() {
        TrainUtils.logMessage("app paused...");
        super.onPause();
        // Both flags must be set. ratingChecked shows that the rating check in onCreate has
        // finished, and ratePending shows that a rating is still waiting. The pause is then taken
        // as the in-app review having opened.
        if(ratePending&&ratingChecked){
            reviewOpened = true;
            TrainUtils.logMessage("inapp review opened");
            // Stores the rated flag and reports it with the source "inapp". markRated does the
            // same with "playstore".
            TrainUtils.putStringPref(selfRef,"rated","yes");
            TrainUtils.fetchInBackground(selfRef,"rated","inapp");
        }
    }

    public void follow(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.followUrl));
        startActivity(intent);
    }

    public void alarm(View view) {
        startActivity(new Intent(currentActivity, AlarmActivity.class));

    }

    public void ls(View view) {
        startActivity(new Intent(currentActivity, LiveStationActivity.class));
    }

    public void nearby(View view) {
        startActivity(new Intent(currentActivity, NearByStationActivity.class));
    }

    public void fav(View view) {
        startActivity(new Intent(currentActivity, FavouritesActivity.class));
    }

    public void pnr(View view) {
        startActivity(new Intent(currentActivity, PnrActivity.class));
    }

    public void seatcheck(View view) {
        startActivity(new Intent(currentActivity, SeatAvailabilityActivity.class));
    }

    /**
     * Reads the night bits of the current configuration. Night off switches to night mode and
     * night on switches to day mode. Any other value, such as undefined, leaves the theme
     * unchanged.
     */
    public void themetoggle(View view) {
        BaseActivity activity = currentActivity;
        int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode != Configuration.UI_MODE_NIGHT_NO) {
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                TrainUtils.setDefaultNightModeAndRestart(activity, AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else {
            TrainUtils.setDefaultNightModeAndRestart(activity, AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so that resources loaded during creation use
        // the chosen language.
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        super.onCreate(savedInstanceState);
        // This must be set before anything below that reads currentActivity, including the tower
        // check and the ringer and preference lookups.
        this.currentActivity = this;
        Thread backgroundThread= new Thread(new BackgroundTask(this,0));
        backgroundThread.start();
        setContentView(R.layout.home_activity);
        TrainUtils.runInBackground(this);
        NavigationView nav_view = findViewById(R.id.nav);
        nav_view.setItemIconTintList(null);

        this.srcInput = findViewById(R.id.src);
        this.destInput = findViewById(R.id.dest);
        this.srcCode = findViewById(R.id.srccode);
        this.destCode = findViewById(R.id.destcode);
        // A threshold of 0 lets the drop-down open before any character is typed.
        srcInput.setThreshold(0);
        destInput.setThreshold(0);
        drawerLayout = findViewById(R.id.drawerlay);
        srcClearButton = findViewById(R.id.srcclear);
        destClearButton = findViewById(R.id.destclear);
        // The code views and clear buttons start hidden. Nothing else in this activity makes them
        // visible again.
        destCode.setVisibility(View.GONE);
        srcCode.setVisibility(View.GONE);
        srcClearButton.setVisibility(View.GONE);
        destClearButton.setVisibility(View.GONE);
        this.database = new DatabaseHelper(this);
        try {
            // Opens the station database, reads all rows and closes it again. The closing call is
            // reached only when every row parses.
            this.database.openConnection("unf",false,false);
            ArrayList rows = this.database.queryRows("select stcode,stname,sound,stname_en,score from stdb;");
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                // Each row arrives as a String array in the order of the select: code, name,
                // sound, English name, score. The score must be an integer string.
                String[] next = (String[]) it.next();
                this.stationSuggestions.add(new StationItem(next[0], next[1], next[2], next[3], Integer.valueOf(next[4])));
            }
            this.database.closeConnection();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("failure in adding stn suggestions");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Clears the shared search selections so that a new home screen does not reuse picks from
        // an earlier one.
        SearchState.destination = null;
        SearchState.source = null;
        // The last argument, 0 for source and 1 for destination, is the same index given to the
        // two SearchTextWatcher instances below.
        this.srcInput.setAdapter(new SuggestionAdapter(this, this, this.stationSuggestions, new String[]{"SOURCE"}, 0));
        this.destInput.setAdapter(new SuggestionAdapter(this, this, this.stationSuggestions, new String[]{"DESTINATION"}, 1));
        this.srcInput.getDropDownWidth();
        // The drop-down is the screen width minus 65dp. For example, a 1080px-wide screen at
        // density 2.75 gives 65 × 2.75 = 178.75, cut to 178, so the width is 902px.
        this.srcInput.setDropDownWidth(getResources().getDisplayMetrics().widthPixels - ((int) (getResources().getDisplayMetrics().density * 65)));
        this.srcInput.setDropDownHorizontalOffset(0);
        this.destInput.getDropDownWidth();
        this.destInput.setDropDownWidth(getResources().getDisplayMetrics().widthPixels - ((int) (65 * getResources().getDisplayMetrics().density)));
        this.destInput.setDropDownHorizontalOffset(0);

        SearchTextWatcher srcWatcher = new SearchTextWatcher(this, 0);
        // The destination watcher is kept in a field, while the source watcher is used only here.
        this.destWatcher = new SearchTextWatcher(this, 1);
        this.srcInput.addTextChangedListener(srcWatcher);
        this.destInput.addTextChangedListener(this.destWatcher);
        // Setting only this flag also replaces the field's earlier input type, so whatever type
        // the layout gave it is overwritten.
        this.srcInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        this.destInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Restores the names saved by searchtr. A missing value or "X" leaves the field empty.
        if ((TrainUtils.getStringPref(this, "prevsrc") != null) && !TrainUtils.getStringPref(this, "prevsrc").equals("X")) {
            this.srcInput.setText(TrainUtils.getStringPref(this, "prevsrc"));
        }
        if ((TrainUtils.getStringPref(this, "prevdest") != null) && !TrainUtils.getStringPref(this, "prevdest").equals("X")) {
            this.destInput.setText(TrainUtils.getStringPref(this, "prevdest"));
        }
        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        int[] mccMnc=TrainUtils.getMccMnc(currentActivity);
        int mcc=mccMnc[0];
        int mnc=mccMnc[1];
        // The tower check is skipped when both codes are 0. Otherwise the key combines both codes;
        // for example, mcc 404 and mnc 10 give "ftower404_10". A download starts only when that
        // key has not been stored yet.
        if(mcc!=0||mnc!=0){
            try {
                if(TrainUtils.getStringPref(currentActivity, "ftower"+mcc+"_"+mnc)==null)
                    TowerDownloader.download(currentActivity,mcc,mnc,true);
            } catch (Exception e) {
            }

        }

        HomeActivity componentActivity=selfRef;
        Checks.notNullParameter("componentActivity", componentActivity);
        // The dialog setup fills in text resources and button listeners. Some fields are assigned
        // twice (storeTitle, storeMessage, ratingThreshold), and the later assignment is the one
        // the dialog receives.
        RatingDialogConfig ratingConfig = new RatingDialogConfig();

        ratingConfig.rateLaterButton = new TextResource(R.string.rating_dialog_button_rate_later);
        ratingConfig.ratingThreshold = RatingThreshold.THREE;

        ratingConfig.overviewTitle = R.string.rating_dialog_overview_title;
        ButtonConfig overviewButton = new ButtonConfig();

        overviewButton.textId = R.string.rating_dialog_overview_button_confirm;
        ratingConfig.overviewConfirmButton = overviewButton;
        ratingConfig.storeTitle = R.string.rating_dialog_store_title;
        ratingConfig.storeMessage = R.string.rating_dialog_store_message;
        TextResource storeButton = new TextResource(R.string.rating_dialog_store_button_rate_now);
        ratingConfig.rateNowButton = storeButton;
        ratingConfig.feedbackTitle = R.string.rating_dialog_feedback_title;
        ratingConfig.feedbackCancelButton = new TextResource(R.string.rating_dialog_feedback_button_cancel);

        ratingConfig.mailFeedbackMessage = R.string.rating_dialog_feedback_mail_message;
        TextResource mailButton = new TextResource(R.string.rating_dialog_feedback_mail_button_send);
        ratingConfig.mailFeedbackButton = mailButton;
        ratingConfig.customFeedbackMessage = R.string.rating_dialog_feedback_custom_message;
        ButtonConfig customButton = new ButtonConfig();

        customButton.textId = R.string.rating_dialog_feedback_custom_button_submit;
        ratingConfig.customFeedbackButton = customButton;
        int launchTimes = minimumLaunchTimes;
        String logMessage = "Set minimum launch times to " + launchTimes + ".";
        Checks.notNullParameter("logMessage", logMessage);
        Log.v("awesome_app_rating", logMessage);
        // The thresholds are written to the "awesome_app_rate" preferences on every launch, which
        // keeps them at 7 launches and 3 days, then 10 launches and 14 days for showing again.
        SharedPreferences launchTimesPrefs = componentActivity.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);

        Checks.notNullValue("getSharedPreferences(...)", launchTimesPrefs);


        SharedPreferences.Editor launchTimesEditor = launchTimesPrefs.edit();


        Checks.notNullValue("editor", launchTimesEditor);


        launchTimesEditor.putInt("minimum_launch_times", launchTimes);


        launchTimesEditor.apply();
        int days = minimumDays;


        logMessage = "Set minimum days to " + days + ".";


        Checks.notNullParameter("logMessage", logMessage);


        Log.v("awesome_app_rating", logMessage);


        SharedPreferences daysPrefs = componentActivity.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);


        Checks.notNullValue("getSharedPreferences(...)", daysPrefs);


        SharedPreferences.Editor daysEditor = daysPrefs.edit();


        Checks.notNullValue("editor", daysEditor);


        daysEditor.putInt("minimum_days", days);


        daysEditor.apply();


        logMessage = "Set minimum launch times to show the dialog again to 10.";


        Log.v("awesome_app_rating", logMessage);


        SharedPreferences launchesAgainPrefs = componentActivity.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);


        Checks.notNullValue("getSharedPreferences(...)", launchesAgainPrefs);


        SharedPreferences.Editor launchesAgainEditor = launchesAgainPrefs.edit();


        Checks.notNullValue("editor", launchesAgainEditor);


        launchesAgainEditor.putInt("minimum_launch_times_to_show_again", 10);


        launchesAgainEditor.apply();
        ratingConfig.storeTitle = R.string.rate_now_title;
        ratingConfig.storeMessage = R.string.rate_text;


        logMessage = "Set minimum days to show the dialog again to 14.";


        Log.v("awesome_app_rating", logMessage);


        SharedPreferences daysAgainPrefs = componentActivity.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);


        Checks.notNullValue("getSharedPreferences(...)", daysAgainPrefs);


        SharedPreferences.Editor daysAgainEditor = daysAgainPrefs.edit();


        Checks.notNullValue("editor", daysAgainEditor);


        daysAgainEditor.putInt("minimum_days_to_show_again", 14);


        daysAgainEditor.apply();
        TextResource neverButton = new TextResource(R.string.never);


        ratingConfig.rateNeverButton = neverButton;


        int laterClicks = 3;


        Log.d("awesome_app_rating", "Show rate never button after 3 later button clicks.");


        ratingConfig.laterClicksForNeverButton = laterClicks;
        RatingThreshold ratingThreshold = RatingThreshold.FOUR;


        Log.d("awesome_app_rating", "Set rating threshold to 4.");


        ratingConfig.ratingThreshold = ratingThreshold;

        // Index 1 goes to the mail feedback button and index 0 to the rate-now button. markRated
        // is the method in this activity that opens the store and records the rating.
        mailButton.clickListener = new ButtonClickListener(this, 1);
        storeButton.clickListener = new ButtonClickListener(this, 0);
        storeButton.textId = R.string.rate_now;
        // If a dialog with this tag is already attached, for example after a configuration change,
        // the launch is not counted and no second dialog is created.
        boolean isDialogVisible = componentActivity.getSupportFragmentManager().findFragmentByTag("AwesomeAppRatingDialog") != null;
        if (isDialogVisible) {
            Log.i("awesome_app_rating", "Stop checking conditions, rating dialog is currently visible.");
        } else {
            Log.d("awesome_app_rating", "App launch will be counted: countAppLaunch is true.");
            SharedPreferences readPrefs = componentActivity.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);
            Checks.notNullValue("getSharedPreferences(...)", readPrefs);
            // Increments launch_times by one and writes it back. For example, a stored value of 6
            // becomes 7.
            int appLaunches = readPrefs.getInt("launch_times", 0);
            SharedPreferences launchPrefs = componentActivity.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);
            Checks.notNullValue("getSharedPreferences(...)", launchPrefs);
            SharedPreferences.Editor launchEditor = launchPrefs.edit();
            Checks.notNullValue("editor", launchEditor);
            int increasedLaunches = appLaunches + 1;
            launchEditor.putInt("launch_times", increasedLaunches);
            launchEditor.apply();
            String launchMessage = "Increased launch times by 1. It's now " + increasedLaunches + ".";
            Checks.notNullParameter("logMessage", launchMessage);
            Log.v("awesome_app_rating", launchMessage);
            Log.i("awesome_app_rating", "Checking conditions.");
            boolean agreeShowDialog = AlarmScheduler.getPreferences(componentActivity).getBoolean("dialog_agreed", false);
            boolean doNotShowAgain = AlarmScheduler.getPreferences(componentActivity).getBoolean("dialog_do_not_show_again", false);
            // A value of -1 means no timestamp has been stored. The first run stores the current
            // time, so that run gets 0 days and never meets the day threshold.
            long remindTimestamp = AlarmScheduler.getPreferences(componentActivity).getLong("timestamp", -1);
            if (remindTimestamp == -1) {
                Log.d("awesome_app_rating", "First app start. Set initial remind timestamp.");
                remindTimestamp = System.currentTimeMillis();
                SharedPreferences.Editor timestampEditor = AlarmScheduler.getPreferences(componentActivity).edit();
                Checks.notNullValue("editor", timestampEditor);
                timestampEditor.putLong("timestamp", remindTimestamp);
                timestampEditor.apply();
            }
            boolean showLaterClicked = AlarmScheduler.getPreferences(componentActivity).getBoolean("dialog_show_later", false);
            long remindTimestampNew = System.currentTimeMillis();
            Date remindDate = new Date(remindTimestamp);
            Date remindDateNew = new Date(remindTimestampNew);
            long diff = remindDateNew.getTime() - remindDate.getTime();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // toDays truncates, so 71 hours since the stored timestamp count as 2 days.
            long daysSinceFirstLaunch = timeUnit.toDays(diff);

            String agreedMessage = "Is dialog agreed: " + agreeShowDialog + ".";
            Checks.notNullParameter("logMessage", agreedMessage);
            Log.v("awesome_app_rating", agreedMessage);
            String notAgainMessage = "Do not show again: " + doNotShowAgain + ".";
            Checks.notNullParameter("logMessage", notAgainMessage);
            Log.v("awesome_app_rating", notAgainMessage);
            if (!showLaterClicked) {
                Log.d("awesome_app_rating", "No custom condition was set.");
                String daysMessage = "Days between first app start and now: " + daysSinceFirstLaunch + ".";
                Checks.notNullParameter("logMessage", daysMessage);
                Log.v("awesome_app_rating", daysMessage);
                Log.d("awesome_app_rating", "Show later button hasn't been clicked until now.");
                // The dialog is shown only when it was neither agreed to nor refused, at least
                // minimum_days have passed and launch_times is at least minimum_launch_times. Both
                // values are read through AlarmScheduler.getPreferences, which falls back to 3
                // days and 5 launches when they are absent. For example, 4 days with 6 launches
                // against a stored 7 still fails the check.
                if (agreeShowDialog || doNotShowAgain || daysSinceFirstLaunch < AlarmScheduler.getPreferences(componentActivity).getInt("minimum_days", 3) || AlarmScheduler.getPreferences(componentActivity).getInt("launch_times", 0) < AlarmScheduler.getPreferences(componentActivity).getInt("minimum_launch_times", 5)) {
                    Log.i("awesome_app_rating", "Don't show rating dialog: Conditions not met.");
                } else {
                    Log.i("awesome_app_rating", "Show rating dialog now: Conditions met.");
                    Log.d("awesome_app_rating", "In-app review from Google hasn't been activated. Showing library dialog now.");

                    RatingDialogFactory.newInstance(ratingConfig).show(componentActivity.getSupportFragmentManager(), "AwesomeAppRatingDialog");
                }
            } else {
                Log.d("awesome_app_rating", "Show later button has already been clicked.");
                String laterDaysMessage = "Days between later button click and now: " + daysSinceFirstLaunch + ".";
                Checks.notNullParameter("logMessage", laterDaysMessage);
                Log.v("awesome_app_rating", laterDaysMessage);
                Log.d("awesome_app_rating", "No custom condition to show again was set.");
                // After "later" has been clicked, the same test uses the show-again keys, which
                // fall back to 14 days and 5 launches. The day count still comes from the stored
                // timestamp.
                if (agreeShowDialog || doNotShowAgain || daysSinceFirstLaunch < AlarmScheduler.getPreferences(componentActivity).getInt("minimum_days_to_show_again", 14) || AlarmScheduler.getPreferences(componentActivity).getInt("launch_times", 0) < AlarmScheduler.getPreferences(componentActivity).getInt("minimum_launch_times_to_show_again", 5)) {
                    Log.i("awesome_app_rating", "Don't show rating dialog: Conditions not met.");
                } else {
                    Log.i("awesome_app_rating", "Show rating dialog now: Conditions met.");
                    Log.d("awesome_app_rating", "In-app review from Google hasn't been activated. Showing library dialog now.");

                    RatingDialogFactory.newInstance(ratingConfig).show(componentActivity.getSupportFragmentManager(), "AwesomeAppRatingDialog");
                }
            }
        }
        // This is set whether or not the dialog was shown. From this point, onPause may treat a
        // pause as an in-app review.
        ratingChecked=true;
        Thread runnableThread= new Thread(new BackgroundRunnable(1));
        runnableThread.start();
        Context applicationContext = getApplicationContext();

        AppInitializer initializer = new AppInitializer();
        initializer.initialize(applicationContext, new DismissAction(22));
        AudioManager audioManager = (AudioManager) currentActivity.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        // Any ringer mode other than normal, such as silent or vibrate, turns off the speech setup
        // flag.
        if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            TrainUtils.speechSetupNeeded = false;
        }
        // The checking dialog runs automatically only while the "auto" preference has never been
        // stored.
        if (TrainUtils.getStringPref(currentActivity, "auto") == null) {
            TrainUtils.showCheckingDialog(currentActivity, false);
        }
        // The WebView user agent is read only once and then cached in the "ua" preference. Later
        // launches reuse the cached string without creating a WebView.
        String uastring=TrainUtils.getStringPref(this,"ua");
        if(uastring==null){
            WebView webView = new WebView(this);
            WebSettings webSettings = webView.getSettings();
            uastring = webSettings.getUserAgentString();
            TrainUtils.putStringPref(this,"ua",uastring);
        }
        TrainUtils.pendingValue=uastring;
        final Thread thread= new Thread(new StartupTask(7,this));
        thread.start();

    }

    public void mail(MenuItem item) throws PackageManager.NameNotFoundException {
        TrainUtils.sendFeedbackEmail(this, false);
    }

    public void web(View view) {

        Intent intent = new Intent(currentActivity, WebActivity.class);
        // Allows every thread operation, including network access on the main thread, so that the
        // blocking DNS lookup below can run here.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        StrictMode.setThreadPolicy(policy);
        boolean checkConn = false;
        try {
            // A DNS lookup serves as the online check. The flag ends up true whenever the host
            // name resolves and stays false when resolution throws.
            checkConn = !InetAddress.getByName("www.google.com").equals("");
        } catch (UnknownHostException e) {
            // host not resolvable: treated as offline
        }
        if (checkConn) {
            intent.putExtra("url", ApiConfig.chartUrl);
            startActivity(intent);
            return;
        }
        TrainUtils.showAlertMessage(currentActivity, getString(R.string.connect_to_internet), getString(R.string.ok));
    }

    @Override
    public final void onResume() {
        // Coming back from settings after a change clears both station fields, so names in the old
        // form are not kept.
        if (SettingsActivity.settingsChanged) {
            SettingsActivity.settingsChanged = false;
            this.srcInput.setText("");
            this.destInput.setText("");
        }
        int mcc=TrainUtils.getMccMnc(this)[0];
        // Country codes 404 and 405 skip the warning. Code 0, meaning none was read, falls back to
        // the device time zone, and only Asia/Calcutta or Asia/Kolkata avoid the dialog. Every
        // other code shows it directly.
        if (mcc!=404&&mcc!=405) {
            if(mcc==0){
                String timeZone = TimeZone.getDefault().getID();
                if(timeZone.equalsIgnoreCase("asia/calcutta")||timeZone.equalsIgnoreCase("asia/kolkata")){

                }else{
                    AlertBuilder alertBuilder = new AlertBuilder(currentActivity);
                    alertBuilder.setTitle("⚠️ Important");
                    alertBuilder.setMessage("Sorry, This App should be used only by Indian Railway Users.\n\nYou are not Allowed to use this App! ");
                    alertBuilder.applyStyle();
                    alertBuilder.setCancelable(true);
                    alertBuilder.setPositiveButton(getString(R.string.ok), new DialogClickListener(this,3));
                    alertBuilder.create().show();
                }
            }else {
                AlertBuilder alertBuilder = new AlertBuilder(currentActivity);
                alertBuilder.setTitle("⚠️ Important");
                alertBuilder.setMessage("Sorry, This App should be used only by Indian Railway Users.\n\nYou are not Allowed to use this App! ");
                alertBuilder.applyStyle();
                alertBuilder.setCancelable(true);
                alertBuilder.setPositiveButton(getString(R.string.ok), new DialogClickListener(this,3));
                alertBuilder.create().show();
            }
        }

        // An open file request takes priority. The background task restarts only when there is
        // none and the tip has already been shown.
        if (TrainUtils.hasPendingRequest&&TrainUtils.tempFile!=null) {
            FileOpener.open(currentActivity, TrainUtils.tempFile);

        }else{
            if(TrainUtils.tipShown){
                Thread backgroundThread= new Thread(new BackgroundTask(currentActivity,0));
                backgroundThread.start();
            }

        }
        LinearLayout historyView = findViewById(R.id.his);
        // Posting to the view means LayoutPoster runs after the history view has been laid out,
        // using the screen height in pixels.
        historyView.post(new LayoutPoster(historyView,getResources().getDisplayMetrics().heightPixels,1));
        List history = new ArrayList();
        // History is stored as one comma-separated string. A missing or blank value yields an
        // empty list and hides the section.
        String pref = TrainUtils.getStringPref(this, "history");
        if (pref != null && !pref.trim().equals("")) {
            history = new ArrayList(Arrays.asList(pref.split(",")));
        }
        if (history.size() > 0) {
            historyView.removeAllViews();
            findViewById(R.id.hisicon).setVisibility(View.VISIBLE);
            // The list is reversed so that the newest entry comes first. Entries stored as
            // "A,B,C,D,E,F,G" appear as G, F, E, D and C, since at most five rows are shown.
            Collections.reverse(history);
            findViewById(R.id.his).setVisibility(View.VISIBLE);
            LayoutInflater inflater = currentActivity.getLayoutInflater();
            // Each row takes the full width with a margin of about 1.3dp above it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same params object is given to every row and to its text view, so all rows share
            // one width and top margin.
            params.setMargins(0, (int) (getResources().getDisplayMetrics().density * 1.3), 0, 0);
            int count = 0;
            while (count < history.size() && count < 5) {
                View view = inflater.inflate(R.layout.simpletext, null);
                MaterialTextView textView = view.findViewById(R.id.st);
                textView.setClickable(true);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                textView.setLayoutParams(params);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                view.setBackgroundColor(getResources().getColor(R.color.white));
                textView.setMaxLines(1);
                // Whitespace around an entry is trimmed before it is displayed and passed to the
                // click listener.
                String entry = ((String) history.get(count)).trim();
                textView.setText(entry);
                view.setLayoutParams(params);
                new GestureTouchListener(currentActivity, textView);
                textView.setOnClickListener(new HistoryClickListener(this, view, entry));
                historyView.addView(view);
                count++;
            }
        } else {
            findViewById(R.id.hisicon).setVisibility(View.GONE);
            findViewById(R.id.his).setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Returns the code of the first station whose name matches exactly, including case, and
     * returns an empty string when none matches. The search walks the whole list each time.
     */
    public static String findCodeByName(HomeActivity activity, String name) {
        String code = "";
        Iterator it = activity.stationSuggestions.iterator();
        while (it.hasNext()) {
            StationItem stationItem = (StationItem) it.next();
            if (stationItem.name.equals(name)) {
                code = stationItem.code;
                break;
            }
        }
        return code;
    }

    public void complaint(View view) {
        Intent intent = new Intent(currentActivity, WebActivity.class);
        // The nativeComplaint setting decides between a web page with a progress indicator and the
        // in-app complaint screen.
        if (!ApiConfig.nativeComplaint) {
            intent.putExtra("url", ApiConfig.complaintUrl);
            intent.putExtra("progress", true);
            startActivity(intent);
            return;
        }
        startActivity(new Intent(currentActivity, RailmadadComplaintActivity.class));

    }

    public void jointelegram(MenuItem item) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.telegramUrl)));
    }

    public void feedback(MenuItem item) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.feedbackUrl)));
    }

    public void share(MenuItem item) {
        // Reports the share event before the share sheet opens.
        TrainUtils.fetchInBackground(currentActivity,"shared_app","");
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Im using this Awesome App - " + getString(R.string.app_name) + "\nTry this out it !\n " + ApiConfig.shareUrl);
        mIntent.setType("text/plain");
        startActivity(mIntent);
    }

    public void updatett(MenuItem item) {
        drawerLayout.closeDrawers();
        TrainUtils.showCheckingDialog(currentActivity, true);
    }

    @Override
    public final void onBackPressed() {
        boolean shown;
        Bundle bundle= new Bundle();
        FirebaseAnalytics mFirebaseAnalytics= FirebaseAnalytics.getInstance(this);
        // A stored outgoing message is shown on back press only when its remaining count is above
        // zero, a message exists, the app has been opened more than 5 times and this exact text
        // has not been shown before. Otherwise the back press leaves right away.
        int msgcount=TrainUtils.getIntPref(currentActivity,"msg_out_count");
        String message=TrainUtils.getStringPref(currentActivity,"msg_out");
        String action=TrainUtils.getStringPref(currentActivity,"msg_out_action");
        // The "shown" marker is keyed by the message text itself; for example, "Hi" becomes
        // "msg_out_Hi". A new text is therefore shown again even after an older one was seen.
        String key="msg_out_"+message;
        shown=TrainUtils.getStringPref(currentActivity,key)!=null;
        int opens=TrainUtils.getIntPref(currentActivity,"opens");
        if(msgcount>0 && message != null && opens > 5 && !shown){
            // The count is reduced and the marker saved before the dialog appears, so a dialog
            // that is cancelled still counts as shown.
            TrainUtils.putIntPref(msgcount-1,currentActivity,"msg_out_count");
            key="msg_out_"+message;
            TrainUtils.putStringPref(currentActivity,key,"yes");
            if(action==null)
                TrainUtils.showAlertMessageWithCallback(currentActivity,message,"Ok",new DialogClickListener(this,0));
            else{
                try{
                    AlertBuilder builder= new AlertBuilder(currentActivity);
                    builder.setTitle("");
                    builder.setMessage(message);
                    builder.applyStyle();
                    builder.setCancelable(true);
                    // The action must be JSON with "pos" and "neg" string fields for the two
                    // button labels. A missing field or invalid JSON goes to the catch block,
                    // which leaves as if no message existed.
                    builder.setPositiveButton(new JSONObject(action).getString("pos"),new DialogClickListener(this,2));
                    builder.setNegativeButton(new JSONObject(action).getString("neg"),new DialogClickListener(this,1));
                    builder.create().show();

                }catch (Exception e){
                    goHomeOrExit();
                    e.printStackTrace();
                }

            }

        }else{
            goHomeOrExit();
        }
    }

    public final void goHomeOrExit() {
        // Counts preference keys that start with "alarm_". When any exist, the app moves to the
        // home screen and keeps its task instead of finishing it.
        int alarm=TrainUtils.getPrefKeysWithPrefix(currentActivity,"alarm_").size();
        if(alarm>0){
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            // With no alarm keys, this activity and every activity below it in the task are
            // finished.
            finishAffinity();
        }

    }

    public void explore(View view) {
        startActivity(new Intent(currentActivity, ExploreActivity.class));
    }

    public void chart(View view) {
        Intent intent = new Intent(currentActivity, WebActivity.class);
        intent.putExtra("url", ApiConfig.chartUrl);
        currentActivity.startActivity(intent);
    }

    /**
     * Opening depends on the local flag, which DrawerStateListener keeps in step when the drawer is
     * swiped. The left drawer is the navigation view; a layout without it throws.
     */
    public void drawer(View view) {
        if (!drawerOpen) {
            DrawerLayout dl = this.drawerLayout;
            View drawerView = dl.findViewById(R.id.nav);
            if (drawerView != null) {
                dl.openDrawer(drawerView);
                drawerOpen = true;
                return;
            }
            throw new IllegalArgumentException("No drawer view found with gravity LEFT");
        }
        // Closing resets the flag so that the next tap opens the drawer again.
        this.drawerLayout.closeDrawers();
        drawerOpen = false;
    }

    /**
     * Swaps the two field texts and clears focus from both fields.
     */
    public void toggle(View view) {
        String srcText = this.srcInput.getText().toString();
        String destText = this.destInput.getText().toString();
        this.srcInput.setText(destText);
        this.destInput.setText(srcText);
        this.destInput.clearFocus();
        this.srcInput.clearFocus();
        ImageView toggle = (ImageView) view;
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.setFillAfter(true);
        set.setFillEnabled(true);
        // The icon turns 180 degrees about its centre over 250ms and stays turned because of
        // fill-after. Each tap starts again from 0 degrees, so repeated taps give the same half
        // turn.
        Animation animation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        set.addAnimation(animation);
        toggle.startAnimation(set);
    }

    public void rate(View view) {
        TrainUtils.openPlayStoreRating(selfRef,true);
    }

    public void changelang(MenuItem item) {
        LocaleHelper.showLanguageDialog(this);
    }

    public void rate(MenuItem item) {
        // The null is cast to View so that the View overload is called. That overload ignores its
        // argument.
        rate((View) null);
    }

    public void sett(MenuItem item) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void findtrs(View view) {
        startActivity(new Intent(currentActivity, TrainSearchActivity.class));
    }

    public void clear(View v) {
        // The two checks are independent, and the id of the tapped view chooses which field is
        // emptied and focused.
        if (v.getId() == R.id.srcclear) {
            srcInput.setText("");
            srcInput.requestFocus();
        }
        if (v.getId() == R.id.destclear) {
            destInput.setText("");
            destInput.requestFocus();
        }
    }
    public final void markRated() {
            // ratePending is cleared before the store opens, so the pause that opening the store
            // causes does not also record an in-app rating in onPause.
            ratePending=false;
            TrainUtils.openPlayStoreRating(selfRef,true);
            TrainUtils.putStringPref(selfRef,"rated","yes");
            TrainUtils.fetchInBackground(selfRef,"rated","playstore");
    }
}
