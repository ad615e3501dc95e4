/*
 * Shows a train's live running status along its route and keeps it refreshed. trackMode picks the
 * source: 0 is internet, 1 is cell tower and 2 is GPS. fetchTrainStatus reads the position and
 * status from that source, turns it into a delay and a distance through applyDelayResult, and
 * spreads per-station delays with updateDelays. It then positions the station list with
 * scrollToStation, which also starts or stops the UpdateService notification. View work is posted
 * as TrainStatusRunnable tasks picked by a number. RunStatusService's static sets hold every
 * registered handler and activity, so a new instance's onCreate can cancel earlier polling and
 * finish earlier screens.
 */
package com.norratra.trackmytrain;

import androidx.recyclerview.widget.LinearSmoothScroller;
import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.solvefen.UpdateService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import android.database.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import test.BackgroundLoadTask;
import test.AppException;
import test.AlarmTaskHolder;
import test.ToStringBuilder;
import test.ViewHolderBase;
import test.TipTouchListener;
import test.RunStatusService;
import test.NotRunningException;
import test.TrainStatusClient;
import test.AppInitializer;
import test.DestinationChoiceListener;
import test.LocaleHelper;
import test.TrainStatusRunnable;
import test.TrainStatusErrorRunnable;
import test.CenteringSmoothScroller;
import test.LocationFetcher;
import test.AppUtils;
import test.TaskRunnable2;
import test.ScrollRunnable;
import test.DateSelectListener;
import test.DelayUpdateRunnable;
import test.AlertDialogBuilder;
import test.DatabaseHelper;
import test.MenuClickListener;
import test.CrashHandler;
import test.TrainUtils;
import test.ExpandedRouteAdapter;
import test.Clock;
import test.LegacyPermissionChecker;
import test.BaseActivity;
import test.SearchHistory;
import test.Permission31Checker;
import test.Permission33Checker;
import test.LocationClient;
import test.TrainStatusAdapter;
import test.FetchException;
import test.SearchState;
import test.TicketApi;
import test.UnavailableLocationException;
import test.ViewTask;
import test.NoCellsException;
import test.CellInfoException;
import test.ApiConfig;
import test.WaitForAdapterRunnable;
import test.TowerLocator;
import test.ScrollCallback;
import test.ActionRunnable;
import test.ThreeArgumentTask;
import test.AppState;
import test.StringUtils;
import test.LocationRequest;
import test.LocationTracker;
import test.LogWriter;
import test.DelayCalculator;
import test.ServiceException;
import test.ScrollToStationRunnable;
import test.ActionHolder;
import test.DialogChoiceListener;

public class TrainStatusActivity extends BaseActivity {

    public static long lastPollTime;
    /**
     * Display density from onCreate, cast to int, so a fractional density such as 2.75 is stored
     * as 2.
     */
    public static int screenDensity;
    public MaterialTextView speedText;
    public MaterialTextView errorText;
    public String appLanguage;
    public LocationFetcher locationUpdater;
    public ImageButton favButton;
    public long lastRefreshTime;
    public long lastUpdateTime;
    /**
     * Set to this at the very start of onCreate, before super.onCreate, so helper tasks built
     * later can reach the activity through it.
     */
    public TrainStatusActivity self;
    public String trainNumber;
    public int delayMinutes;
    public String trainName;
    public String delayText;
    public String type;
    public String runDates;
    public String runDays;
    public String preferredDestination;
    /**
     * Codes of the main stations in route order. Each code also appears in stationCodes.
     * stationNames, arrivalTimes and stationKms are read with the same index as this list.
     */
    public List<String> mainStations;
    public boolean fetching;
    /**
     * Scheduled times as "dd HH:mm" text, where dd is the run day. addMinutesToTime parses them in
     * that form.
     */
    public List<String> arrivalTimes;
    public List<String> departureTimes;
    public String dateText;
    public List<String> stationKms;
    public List platforms;
    public int pendingCount;
    public String alertText;
    public DatabaseHelper database;
    public RecyclerView stationRecycler;
    public TrainStatusAdapter delayAdapter;
    public FloatingActionButton fab;
    public View bottomPanel;
    /**
     * 0 is internet mode, 1 is cell tower mode and 2 is GPS mode. The order matches the labels in
     * modechange and loadModeFromPrefs.
     */
    public int trackMode;
    public String coach;
    public String reversals;
    public String rake;
    public String inaugural;
    public String wikiUrl;
    public String lastStationCode;
    public String lastStationName;
    public String notifyText;
    public View speedMeter;
    public View speedPanel;
    /**
     * Holds the TextToSpeech engine that onDestroy stops.
     */
    public final AppInitializer tts = new AppInitializer();
    public final ArrayList<String> stationNames = new ArrayList<>();
    public final ArrayList<Double> latitudes = new ArrayList<>();
    public final ArrayList<Double> longitudes = new ArrayList<>();
    public final ArrayList<String> altStationNames = new ArrayList<>();
    /**
     * Its keys are used as view ids by updateDateHeaders.
     */
    public final HashMap<Integer, Integer> dayMap = new HashMap<>();
    public Date selectedDate = new Date();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    public List<String> stationCodes = new ArrayList<>();
    public final ArrayList<String> stationNamesList = new ArrayList<>();
    public final ArrayList<String> stationAliases = new ArrayList<>();
    public final ArrayList<Integer> stationKmList = new ArrayList<>();
    public boolean loading = false;
    /**
     * Built on the thread that creates the activity. scheduleRefresh posts refreshTask to it and
     * registers it so a later onCreate can clear its callbacks.
     */
    public final Handler handler = new Handler();
    /**
     * -1 means no answer yet, and each fetch sets it back to -1. onActivityResult sets 0 for an
     * accepted request 1 and 1 for a cancelled one, and onResume warns about GPS when it is 1.
     */
    public int permissionResult = -1;
    /**
     * Station code to alternative name, filled by buildDiffMap.
     */
    public final HashMap<String, String> stationRenameMap = new HashMap<>();
    /**
     * Each entry is {previous code, previous name, code, name}, recorded where the alternative
     * name changes between neighbouring stations.
     */
    public final ArrayList<String[]> diffList = new ArrayList<>();
    public boolean running = false;
    public int distanceKms = 0;
    /**
     * Names of the main stations after the one last passed. dest_pref_fn offers them as
     * destinations.
     */
    public List<String> remainingStations = new ArrayList<>();
    public int nextIndex = 0;
    public int nextMinutes = 0;
    public boolean openedDown = false;
    /**
     * The repeating refresh task that scheduleRefresh posts.
     */
    public final TrainStatusRunnable refreshTask = new TrainStatusRunnable(this, 4);
    /**
     * Index of the date option pre-selected in the date dialog; 1 is the second entry.
     */
    public int dateOption = 1;
    public int defaultIntervalSec = 60;
    public int fetchIntervalSec = 60;
    public int refreshIntervalSec = 60;
    public long lastDelayTime = -1L;
    /**
     * Shadowed by a local variable of the same name in fetchTrainStatus's non-live internet
     * branch.
     */
    public JSONObject statusJson = new JSONObject();


    /**
     * Sets the interval and clears every pending callback on the handler before posting
     * refreshTask, so a second call does not start a second refresh chain. It then records the
     * handler and the activity in RunStatusService's static sets, creating the sets if needed, so
     * the next onCreate can cancel and finish them.
     */
    public static void scheduleRefresh(TrainStatusActivity activity, int intervalSec) {
        activity.refreshIntervalSec = intervalSec;
        if (activity.handler != null) {
            activity.handler.removeCallbacksAndMessages(null);
        }
        activity.handler.post(activity.refreshTask);
        if (RunStatusService.handlers == null) {
            RunStatusService.handlers = new HashSet<>();
        }
        RunStatusService.handlers.add(activity.handler);
        if (RunStatusService.activities == null) {
            RunStatusService.activities = new HashSet<>();
        }
        RunStatusService.activities.add(activity);
    }


    /**
     * Runs fetchTrainStatus and turns any exception into a Crashlytics log with train number, date
     * and mode, plus the recorded exception. It then posts TrainStatusRunnable 0 on the UI thread,
     * so a failed refresh does not escape to the caller.
     */
    public static void refreshSafely(TrainStatusActivity activity) {
        try {
            activity.fetchTrainStatus();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance()
                    .log("failure in refreshing train status for trno:" + activity.trainNumber + " ,date: "
                            + activity.dateText + " ,  mode: " + activity.trackMode);
            FirebaseCrashlytics.getInstance().recordException(e);
            activity.runOnUiThread(new TrainStatusRunnable(activity, 0));
        }
    }

    /**
     * Reads the per-train preference that onDestroy writes as "mode,millis,label" and returns its
     * first field as the tracking mode. For example "2,<millis>,<label>" gives 2 and posts an
     * AlarmTaskHolder that sets the mode button to the GPS label and icon. With no preference it
     * returns 0. A malformed value deletes the preference and also returns 0.
     */
    public static int loadModeFromPrefs(Activity host, String trainNumber) {
        try {
            AppCompatButton modeButton = host.findViewById(R.id.mode);
            if (TrainUtils.getStringPref(host, trainNumber) != null) {
                String[] parts = TrainUtils.getStringPref(host, trainNumber).split(",");
                int modeIndex = Integer.parseInt(parts[0]);
                // The label and icon arrays are indexed by the mode, so their order must stay
                // internet, cell tower, GPS.
                host.runOnUiThread(new AlarmTaskHolder(
                        modeButton,
                        new String[]{
                                host.getString(R.string.internet_mode),
                                host.getString(R.string.celltower_mode),
                                host.getString(R.string.gps_mode),
                        },
                        modeIndex,
                        new int[]{
                                R.drawable.internet_res,
                                R.drawable.cell_res,
                                R.drawable.gps_res,
                        }
                ));
                return modeIndex;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TrainUtils.removePreference(host, trainNumber);
        }
        return 0;
    }


    /**
     * Adds a delay to a "dd HH:mm" schedule time and returns only the clock part in 12-hour form.
     * The day field lets the time roll over midnight: "01 23:30" plus 45 gives "02 00:15", and
     * "00:15" goes to formatTime12Hour. A string that does not parse is rethrown as a
     * RuntimeException. A negative count moves the time back.
     */
    public static String addMinutesToTime(int minutes, String timeText) {
        DateFormat format = new SimpleDateFormat("dd HH:mm", Locale.ENGLISH);
        Date date;
        try {
            date = format.parse(timeText);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);

        String formatted = format.format(calendar.getTime());
        // Drops the day, so a delay that crosses midnight shows only the new clock time.
        String timeOnly = formatted.split(" ")[1];
        return TrainUtils.formatTime12Hour(timeOnly);
    }

    /**
     * Turns a position into a status line for the nearest station, its index and the distance. It
     * returns null beyond 50 km and in edge cases at either end of the route. The three lists are
     * read by the same index. An empty list throws when the minimum is read.
     */
    public static String[] findNearestStation(
            double lat, double lng,
            ArrayList<Double> latitudes,
            ArrayList<Double> longitudes,
            List<String> stationNames
    ) {
        ArrayList<Double> distances = new ArrayList<>();
        ArrayList<String> results = new ArrayList<>();

        for (int i = 0; i < latitudes.size(); i++) {
            double dist = TrainUtils.calculateDistanceKm(latitudes.get(i), longitudes.get(i), lat, lng);
            TrainUtils.logMessage("dist from " + i + " is " + dist);
            distances.add(dist);
        }

        // Sorting only finds the minimum. The loop below measures the distances again to map that
        // minimum back to a station, and on a tie the last matching index wins.
        Collections.sort(distances);
        double minDist = distances.get(0);

        int index = -1;
        for (int i = 0; i < distances.size(); i++) {
            double d = TrainUtils.calculateDistanceKm(latitudes.get(i), longitudes.get(i), lat, lng);
            if (d == minDist) {
                index = i;
            }
        }

        TrainUtils.logMessage("nearest index: " + index + " &dist: " + minDist);

        if (minDist > 50) {
            return null;
        }

        String result = null;
        double prevDist = 0;
        double thisDist = 0;
        double nextDist = 0;

        // Within 0.7 km the train counts as at the station.
        if (minDist >= 0 && minDist <= 0.7) {
            result = "Arrived " + stationNames.get(index);
        } else {
            // prevDist is from the position to the previous station, and thisDist is from the
            // previous station to the nearest one. When prevDist is at most thisDist, the position
            // lies between them and the train is still approaching the nearest station; otherwise
            // it has passed it. At index 0 both stay 0, so the approaching branch is taken.
            if (index != 0) {
                prevDist = TrainUtils.calculateDistanceKm(
                        latitudes.get(index - 1), longitudes.get(index - 1), lat, lng);
                thisDist = TrainUtils.calculateDistanceKm(
                        latitudes.get(index - 1), longitudes.get(index - 1),
                        latitudes.get(index), longitudes.get(index));
            }

            if (index != latitudes.size() - 1) {
                nextDist = TrainUtils.calculateDistanceKm(
                        latitudes.get(index + 1), longitudes.get(index + 1), lat, lng);
            }

            // Between 0.7 and 1.6 km the line says "Near" or "Departed". Approaching the first
            // station, or departing the last one, returns null.
            if (minDist > 0.7 && minDist <= 1.6) {
                if (prevDist <= thisDist) {
                    result = "Near " + stationNames.get(index);
                    if (index == 0) {
                        return null;
                    }
                } else {
                    result = "Departed " + stationNames.get(index);
                    if (index == latitudes.size() - 1) {
                        return null;
                    }
                }

            } else {
                // Beyond 1.6 km the distance is cut to whole km. When approaching, the index moves
                // back to the previous station, the last one passed. Example: minDist 3.4,
                // prevDist 5 and thisDist 8 give "3 Kms to B" with A's index.
                if (prevDist <= thisDist) {
                    result = (int) minDist + " Kms to " + stationNames.get(index);
                    if (index == 0) {
                        return null;
                    }
                    index--;
                } else {
                    result = (int) minDist + " Kms from " + stationNames.get(index);
                    if (index == latitudes.size() - 1) {
                        return null;
                    }
                }
            }
        }

        if (result == null) {
            return null;
        }

        // The third entry is the unrounded distance in km as text.
        return new String[]{result, String.valueOf(index), String.valueOf(minDist)};
    }


    /**
     * Polls every 10 ms through WaitForAdapterRunnable until an adapter is present. It then logs
     * how long the wait took since time and hands the adapter to callback.
     */
    public static void waitForAdapter(final RecyclerView recyclerView, final ExpandedRouteAdapter adapter, final ToStringBuilder callback, final long time) {
        if (adapter != null) {
            long now = new Date().getTime();
            TrainUtils.logMessage("waiting for adapter finished in " + (now - time) + " ms");
            callback.onAdapterReady(adapter);
        } else {
            recyclerView.postDelayed(new WaitForAdapterRunnable(recyclerView, adapter, callback, time), 10);
        }
    }


    /**
     * Builds one arrival/departure delay pair per main station and gives the list to delayAdapter.
     * Stations up to mainIndex take their values from delaysJson, or null without it. Every later
     * station gets delayAmount for both. Example: 5 main stations, mainIndex 2 and delayAmount 15
     * give three entries from the JSON and ["15","15"] for the last two. A malformed or too short
     * JSON array becomes a FetchException.
     */
    public final void updateDelays(int delayAmount, String delaysJson, String stationCode, boolean isNearAfter) throws FetchException {
        TrainUtils.logMessage("update delay called..");

        int mainIndex = 0;
        // A null or unknown code gives -1 from indexOf, so the walk is skipped and mainIndex stays
        // 0.
        if (!mainStations.contains(stationCode)) {
            // walk back from the intermediate station to the nearest main station
            int interIndex = stationCodes.indexOf(stationCode);
            for (int i = interIndex; i >= 0; i--) {
                int found = mainStations.indexOf(stationCodes.get(i));
                if (found != -1) {
                    mainIndex = found;
                    break;
                }
            }
        } else {
            mainIndex = mainStations.indexOf(stationCode);
            // When the train is near a main station but has not reached it, the previous main
            // station is the last one passed. Near the first station this gives -1, so every
            // station gets delayAmount.
            if (isNearAfter) {
                mainIndex -= 1;
            }
        }

        TrainUtils.logMessage("got nearest main pos: " + mainIndex);

        ArrayList<String[]> delayList = new ArrayList<>();

        if (delaysJson != null) {
            try {
                JSONArray delayArray = new JSONArray(delaysJson.trim());


                for (int i = 0; i <= mainIndex; i++) {
                    JSONObject item = delayArray.getJSONObject(i);
                    String arrivalDelay = item.getString("arr_delay");
                    String departureDelay = item.getString("dep_delay");
                    // "-" in the feed means no value and is stored as null.
                    if (arrivalDelay.equals("-")) {
                        arrivalDelay = null;
                    }
                    if (departureDelay.equals("-")) {
                        departureDelay = null;
                    }
                    delayList.add(new String[]{arrivalDelay, departureDelay});
                }
            } catch (Exception e) {
                TrainUtils.logMessage("got exception while updating train status delay: " + e);
                e.printStackTrace();
                throw new FetchException();
            }

        } else {
            for (int i = 0; i <= mainIndex; i++) {
                delayList.add(null);
            }
        }


        for (int i = mainIndex + 1; i < mainStations.size(); i++) {
            delayList.add(new String[]{String.valueOf(delayAmount), String.valueOf(delayAmount)});
        }


        // The adapter's delays are replaced after the summary update is posted. The list is
        // redrawn through TrainStatusRunnable 21 posted on the recycler.
        self.runOnUiThread(new DelayUpdateRunnable(this, mainIndex, delayAmount));
        delayAdapter.delays = delayList;
        stationRecycler.post(new TrainStatusRunnable(this, 21));
    }


    public final void openAlarm() {
        self.startActivity(new Intent(self, AlarmActivity.class).putExtra("date", selectedDate).putExtra("trno", trainNumber));
    }

    /**
     * Packs the message, station code, next code or distance, and delay text into a six-slot
     * array, with slots 3 and 4 left null. DelayCalculator works out from it the delay in minutes
     * and the distance in km for the selected date. It returns false if the calculation throws. It
     * also returns false when the optional flag is given as false, and then the result is dropped
     * and the fields are left unchanged.
     */
    public final boolean applyDelayResult(String notifyMsg, String stationCode, String upcomingCode, String delayStr, boolean... optional) {
        DateFormat exactFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String[] input = new String[6];
        input[0] = notifyMsg;
        input[1] = stationCode;
        input[2] = upcomingCode;
        input[5] = delayStr;
        int[] res;
        try {
            res = DelayCalculator.computeDelays(input, stationCodes, stationKmList, arrivalTimes, departureTimes,
                    mainStations, exactFormat.format(selectedDate));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (optional.length > 0 && !optional[0]) {
            return false;
        }
        // The text uses the absolute value, while delayMinutes keeps the sign.
        delayText = TrainStatusClient.formatDurationShort(Math.abs(res[0]), "days");
        delayMinutes = res[0];
        distanceKms = res[1];
        TrainUtils.logMessage("delay: " + delayMinutes + " act_dist: " + distanceKms);
        return true;
    }


    /**
     * Opens TrainInfoActivity with the loaded details. "wiki" is added only when known, and
     * show_status is false.
     */
    public final void openTrainInfo() {
        Intent infoIntent = new Intent(self, TrainInfoActivity.class);
        infoIntent.putExtra("trno", trainNumber);
        infoIntent.putExtra("trname", trainName);
        infoIntent.putExtra("reversals", reversals);
        infoIntent.putExtra("coach", coach);
        infoIntent.putExtra("rake", rake);
        infoIntent.putExtra("inaugural", inaugural);
        infoIntent.putExtra("runsondays", runDays);
        infoIntent.putExtra("runsondates", runDates);
        infoIntent.putExtra("alert", alertText);
        infoIntent.putExtra("type", type);
        if (wikiUrl != null) {
            infoIntent.putExtra("wiki", wikiUrl);
        }
        infoIntent.putExtra("show_status", false);
        self.startActivity(infoIntent);
    }


    /**
     * Takes the result of findNearestStation. Null gives a mode-specific warning that the mode
     * works only on board. Otherwise it scrolls to the station, recomputes the delay and applies
     * it to every station after the one passed.
     */
    public final void showNearestStation(String[] nearestStation) {
        if (nearestStation == null) {
            if (trackMode == 1) {
                TrainUtils.showRedSnackbar(bottomPanel, "Cell Tower Mode should be used inside Train Only!", true);
            } else {
                TrainUtils.showRedSnackbar(bottomPanel, "GPS Mode should be used inside Train Only!", true);
            }

        } else {
            String message = StringUtils.wrap("<html><pre>", nearestStation[0], "</pre></html>");
            int stationIndex = Integer.parseInt(nearestStation[1]);
            String stationName = message;
            notifyText = stationName;
            scrollToStation(stationIndex, stationName, true);
            try {
                String mainStation, mainDistance;

                // The third slot of the result is the distance in km as text, passed on as
                // applyDelayResult's third argument.
                mainStation = nearestStation[2];

                String positionText = nearestStation[0];
                mainDistance = "0";
                // The return value is ignored. If the calculation fails, the updateDelays call
                // below uses the delayMinutes left from an earlier fetch.
                applyDelayResult(positionText, stationCodes.get(stationIndex), mainStation, mainDistance);
                updateDelays(delayMinutes, null, stationCodes.get(stationIndex), nearestStation[0].contains("Near "));
                onDownOpened();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Performs one refresh for the current mode. It runs network calls and can sleep, and all view
     * work inside it goes through runOnUiThread. The two internet branches end by scrolling to the
     * reported station. Cell tower mode resolves a position here, and GPS mode starts or restarts
     * locationUpdater. Without location permission it requests it instead.
     */
    public final void fetchTrainStatus() {


        lastRefreshTime = Clock.now();

        AppState.reset();
        delayAdapter.setSelectedIndex(trackMode);


        String cachedStatus = TrainUtils.getCachedStatus(trainNumber, selectedDate);

        // Shows the status text cached for this train and date at once, before the new fetch
        // completes.
        runOnUiThread(new TrainStatusErrorRunnable(this, cachedStatus, 0));


        permissionResult = -1;
        // Internet and cell tower modes stop any running GPS client, so location updates continue
        // only in GPS mode.
        if (trackMode == 0 || trackMode == 1) {
            stopLocationClient();
        }


        Animation animation = AnimationUtils.loadAnimation(self, R.anim.load);
        runOnUiThread(new ActionRunnable(29, this, animation, false));

        delayText = null;
        fetching = true;

        TrainUtils.logMessage("mode is" + trackMode);

        // The live URL takes dd-MM-yyyy, while fetchLiveStatus takes yyyyMMdd. The local
        // dateFormat hides the field of the same name, which is why the non-live branch writes
        // this.dateFormat.
        DateFormat delayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);


        int mode = trackMode;
        List<String> stations = stationNamesList;
        final String statusText = "This Train is Cancelled on this Date";

        if (mode == 0 && ApiConfig.useLiveApi) {
            try {
                Boolean fallback = true;
                String lastCodeTemp = null;
                String lastNameTemp = null;

                // The URL covers the whole run, from the first to the last main station.
                String startCode = mainStations.get(0);
                String endCode = mainStations.get(mainStations.size() - 1);
                String liveUrl = TrainUtils.buildLiveStatusUrl(
                        trainNumber,
                        delayDateFormat.format(selectedDate),
                        startCode,
                        endCode
                );


                String raw = SearchState.fetch(
                        liveUrl,
                        System.getProperty("http.agent"),
                        true
                );

                JSONObject result = new JSONObject(raw);
                JSONArray schedule = result.optJSONArray("days_schedule");
                if (schedule == null) {
                    schedule = new JSONArray();
                }

                // keep only the schedule entry of the current station
                String currentCode = result.optString("curStn");
                JSONObject filtered = null;
                // When several entries match, the last one is kept. The array sent on then holds
                // only this entry.
                for (int i = 0; i < schedule.length(); i++) {
                    JSONObject item = schedule.getJSONObject(i);
                    if (item.optString("station_code").equals(currentCode)) {
                        filtered = item;
                    }
                }

                JSONArray filteredSchedule = new JSONArray();
                filteredSchedule.put(filtered);
                result.put("days_schedule", filteredSchedule);

                // Quotes are escaped so the whole JSON can be embedded as a string inside the
                // fetchLiveStatus request.
                String jsonSnippet = result.toString().replace("\"", "\\\"");
                String liveData = AppUtils.fetchLiveStatus(
                        trainNumber,
                        dateFormat.format(selectedDate),
                        jsonSnippet
                );

                JSONObject parsed = new JSONObject(liveData);
                // getBoolean throws if the key is missing, and the outer catch then reports the
                // failure.
                boolean dataAvailable = parsed.getBoolean("data_available");

                JSONObject errorObj = parsed.optJSONObject("error");
                String errorMessage = null;
                if (errorObj != null && !errorObj.optString("message").equals("")) {
                    errorMessage = errorObj.optString("message");
                }

                // A "not running" error is checked before data_available, so it wins and asks the
                // user for another date.
                if (errorMessage != null && errorMessage.toLowerCase(Locale.ENGLISH).contains("not running")) {
                    throw new NotRunningException();
                }

                if (!dataAvailable) {
                    throw new AppException();
                }

                JSONObject availableStatusData = parsed.getJSONObject("availableStatusData");
                long lastUpdatedAt = availableStatusData.getLong("last_updated");
                String lastKnownStationCode = availableStatusData.getString("last_known_stn");
                boolean started = availableStatusData.getBoolean("started");
                // The value is discarded, but getBoolean still throws if "ended" is missing.
                availableStatusData.getBoolean("ended");
                double lastKnownDistance = availableStatusData.getDouble("last_known_distance");
                // last_updated is read as epoch milliseconds, and the age is cut to whole minutes:
                // 150,000 ms ago gives 2, and anything under 60,000 ms gives 0.
                long minutesAgo = (new Date().getTime() - lastUpdatedAt) / 60000;
                String event = availableStatusData.optString("last_known_event", null);
                String message = availableStatusData.getString("statusMessage");

                // replace station codes around the last known station with their names
                if (lastKnownStationCode != null && stationCodes.contains(lastKnownStationCode)) {
                    int stationIndex = stationCodes.indexOf(lastKnownStationCode);
                    if (stationIndex - 1 >= 0 && stationIndex - 1 < stationCodes.size()) {
                        lastCodeTemp = stationAliases.get(stationIndex - 1);
                        lastNameTemp = stations.get(stationIndex - 1);
                        message = message.replaceAll(lastCodeTemp, lastNameTemp);
                    }
                    if (stationIndex >= 0 && stationIndex < stationCodes.size()) {
                        lastCodeTemp = stationAliases.get(stationIndex);
                        lastNameTemp = stations.get(stationIndex);
                        message = message.replaceAll(lastCodeTemp, lastNameTemp);
                    }
                    if (stationIndex + 1 >= 0 && stationIndex + 1 < stationCodes.size()) {
                        lastCodeTemp = stationAliases.get(stationIndex + 1);
                        lastNameTemp = stations.get(stationIndex + 1);
                        message = message.replaceAll(lastCodeTemp, lastNameTemp);
                    }
                }

                String timeAgo = minutesAgo == 0
                        ? "Updated Just Now"
                        : "Updated " + TrainStatusClient.formatDurationLong(minutesAgo, "days") + " ago";
                message = message + "  <br/>(" + timeAgo + ")";

                JSONArray delayData = availableStatusData.optJSONArray("delayData");


                JSONObject cancellation = availableStatusData.optJSONObject("cancellation");

                JSONObject reschedule = availableStatusData.optJSONObject("reschedule");

                availableStatusData.optJSONObject("diversion");

                // Slot 0 is the message, 1 the station code, 2 the distance or "arr", and 5 the
                // age in minutes. applyDelayResult takes slot 5 as its delay argument.
                String[] notifyMsg = {message, lastKnownStationCode, String.valueOf(lastKnownDistance), null, null, String.valueOf(minutesAgo), null};
                if (event != null && event.equals("arrival") && lastKnownDistance == 0) {
                    notifyMsg[2] = "arr";
                }

                try {
                    String delayJsonString = delayData == null ? null : delayData.toString();
                    TrainUtils.logMessage("Delay Vals from Internet: " + delayJsonString);
                    // Passing started makes applyDelayResult return false before the train starts,
                    // which sends it into the uniform-delay path.
                    boolean applied = applyDelayResult(notifyMsg[0], notifyMsg[1], notifyMsg[2], notifyMsg[5], started);
                    // Without per-station data, every station after the first gets the same delay:
                    // the rescheduled minutes, or 0. With a null station code updateDelays uses
                    // index 0, so the first station gets null.
                    if (delayJsonString == null || !applied || !started) {
                        distanceKms = 0;
                        runOnUiThread(new TrainStatusRunnable(this, 1));
                        if (reschedule != null) {
                            int rescheduleMins = 0;
                            try {
                                // If "mins" is missing, getInt throws before the assignment, and
                                // the catch applies a delay of 0.
                                rescheduleMins = reschedule.getInt("mins");
                                updateDelays(rescheduleMins, null, null, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                updateDelays(rescheduleMins, null, null, false);
                            }
                        } else {
                            updateDelays(0, null, null, false);
                        }
                    } else {
                        boolean nearAfterArrival = notifyMsg[0].contains("Near ");
                        updateDelays(delayMinutes, delayJsonString, notifyMsg[1], nearAfterArrival);
                    }
                } catch (Exception e) {
                    // Any failure while applying delays posts TrainStatusRunnable 23. A
                    // FetchException posts 2 first.
                    if (e instanceof FetchException) {
                        runOnUiThread(new TrainStatusRunnable(this, 2));
                    } else {
                        TrainUtils.logMessage("unknown error in fetching delays...");
                    }
                    runOnUiThread(new TrainStatusRunnable(this, 23));
                    e.printStackTrace();
                }

                String stationName = "<html><pre>" + notifyMsg[0].trim() + "</pre></html>";
                String notificationMessage = stationName;
                Boolean restrictScroll = fallback;
                // A full cancellation replaces the notification text with the cancellation message
                // and clears restrictScroll. getBoolean throws if fully_cancelled is missing.
                if (cancellation != null) {
                    if (cancellation.getBoolean("fully_cancelled")) {
                        restrictScroll = false;
                        notificationMessage = statusText;
                    }
                }


                // A server error message is cached for this train and date and shown. Without one,
                // the cached message is cleared with null.
                if (errorMessage != null) {


                    TrainUtils.cacheStatus(trainNumber, errorMessage, this.selectedDate);
                    runOnUiThread(new TrainStatusErrorRunnable(this, errorMessage, 1));

                } else {

                    TrainUtils.cacheStatus(trainNumber, null, selectedDate);
                    runOnUiThread(new TrainStatusRunnable(this, 3));
                }


                // A last known station outside the route gives -1, which scrollToStation treats as
                // no position.
                int scrollIndex = stationCodes.indexOf(notifyMsg[1].trim());

                notifyText = notificationMessage;
                runOnUiThread(new TrainStatusRunnable(this, 5));
                onDownOpened();

                scrollToStation(scrollIndex, notificationMessage, restrictScroll);


            } catch (Exception e) {
                // The order of checks matters. UnknownHostException is itself an IOException, so
                // it must be matched before the general IOException case. Exceptions no case
                // matches, such as JSON errors, only post TrainStatusRunnable 6.
                e.printStackTrace();
                if (e instanceof UnknownHostException) {
                    TrainUtils.showRedSnackbar(bottomPanel, getString(R.string.need_internet_inside_trn), true);
                } else if (e instanceof ServiceException || e.toString().toLowerCase().contains("timeout")) {
                    TrainUtils.showRedSnackbar(bottomPanel, getString(R.string.unable_connect_server), true);
                } else if (e.toString().contains("unexpected end of stream") || e.toString().contains("SSLException") || e instanceof IOException) {
                    TrainUtils.showRedSnackbar(bottomPanel, getString(R.string.railway_server_down), true);
                } else if (e instanceof AppException) {
                    TrainUtils.showYellowSnackbar(bottomPanel, getString(R.string.notrstatus_for_date), true);
                } else if (e instanceof NotRunningException) {
                    TrainUtils.showYellowSnackbar(bottomPanel, getString(R.string.choose_correctdate_trstatus), true);
                } else if (e instanceof FetchException) {
                    TrainUtils.showYellowSnackbar(bottomPanel, getString(R.string.stale_train_info), true);
                }
                runOnUiThread(new TrainStatusRunnable(this, 6));
            }
        } else if (mode == 0 && !ApiConfig.useLiveApi) {
            try {


                Boolean fallback = true;
                String dateString = this.dateFormat.format(selectedDate);
                TrainStatusClient statusClient = new TrainStatusClient(2);
                // Slot 0 of the result is the message, 1 the station code, 2 and 5 inputs for
                // applyDelayResult, 3 and 4 the compared origin and destination, and 6 a status
                // message.
                String[] statusResult = statusClient.fetchMergedStatus(trainNumber, dateString, stationCodes, dayMap, mainStations, latitudes, longitudes, stationNamesList);
                TrainUtils.logMessage("see internet mode op : " + Arrays.deepToString(statusResult));
                try {
                    String statusJson = statusClient.buildDelayJson();
                    TrainUtils.logMessage("Delay Vals from Internet: " + statusJson);
                    boolean applied = applyDelayResult(statusResult[0], statusResult[1], statusResult[2], statusResult[5]);
                    if (statusJson == null || !applied) {
                        distanceKms = 0;
                        runOnUiThread(new TrainStatusRunnable(this, 7));
                        String statusMessage = statusResult[6];
                        // For a rescheduled train, the first entry's dep_delay is used as a
                        // uniform delay. If statusJson is null, trim throws and the catch applies
                        // 0.
                        if (statusMessage != null && statusMessage.toLowerCase().contains("rescheduled")) {
                            int fetchedDelay = 0;
                            try {
                                JSONArray statusArray = new JSONArray(statusJson.trim());
                                JSONObject firstObj = statusArray.getJSONObject(0);
                                String delayStr = firstObj.getString("dep_delay");
                                fetchedDelay = Integer.parseInt(delayStr);
                                updateDelays(fetchedDelay, null, null, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                updateDelays(fetchedDelay, null, null, false);
                            }
                        } else {
                            updateDelays(0, null, null, false);
                        }
                    } else {
                        boolean nearAfterArrival = statusResult[0].contains("Near ");
                        updateDelays(delayMinutes, statusJson, statusResult[1], nearAfterArrival);
                    }
                } catch (Exception e) {
                    if (e instanceof FetchException) {
                        runOnUiThread(new TrainStatusRunnable(this, 8));
                    } else {
                        TrainUtils.logMessage("unknown error in fetching delays...");
                    }
                    runOnUiThread(new TrainStatusRunnable(this, 23));
                    e.printStackTrace();
                }

                String stationName = "<html><pre>" + statusResult[0].trim() + "</pre></html>";
                String notificationMessage = stationName;
                Boolean restrictScroll = fallback;
                // Cancellation is detected when slot 3 equals lastStationCode and slot 4 equals
                // lastStationName. A null slot throws NullPointerException, which is caught so the
                // normal message is kept.
                try {
                    String origin = statusResult[3].trim();
                    String destination = statusResult[4].trim();
                    if (!origin.equals("null") && !destination.equals("null")) {
                        if (origin.equals(lastStationCode)) {
                            if (destination.equals(lastStationName)) {
                                restrictScroll = false;
                                notificationMessage = statusText;
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                String cachedCode = statusResult[6];
                // The text "null" counts as missing, just like null or blank.
                if (cachedCode != null && !cachedCode.equals("null") && cachedCode.trim().length() > 0) {

                    TrainUtils.cacheStatus(trainNumber, cachedCode, this.selectedDate);
                    runOnUiThread(new TrainStatusErrorRunnable(this, cachedCode, 2));

                } else {

                    TrainUtils.cacheStatus(trainNumber, null, selectedDate);
                    runOnUiThread(new TrainStatusRunnable(this, 9));
                }


                int scrollIndex = stationCodes.indexOf(statusResult[1].trim());
                notifyText = notificationMessage;
                runOnUiThread(new TrainStatusRunnable(this, 10));
                onDownOpened();

                scrollToStation(scrollIndex, notificationMessage, restrictScroll);


            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof UnknownHostException) {
                    TrainUtils.showRedSnackbar(bottomPanel, getString(R.string.need_internet_inside_trn), true);
                } else if (e instanceof ServiceException || e.toString().toLowerCase().contains("timeout")) {
                    TrainUtils.showRedSnackbar(bottomPanel, getString(R.string.unable_connect_server), true);
                } else if (e.toString().contains("unexpected end of stream") || e.toString().contains("SSLException") || e instanceof IOException) {
                    TrainUtils.showRedSnackbar(bottomPanel, getString(R.string.railway_server_down), true);
                } else if (e instanceof AppException) {
                    TrainUtils.showYellowSnackbar(bottomPanel, getString(R.string.notrstatus_for_date), true);
                } else if (e instanceof NotRunningException) {
                    TrainUtils.showYellowSnackbar(bottomPanel, getString(R.string.choose_correctdate_trstatus), true);
                } else if (e instanceof FetchException) {
                    TrainUtils.showYellowSnackbar(bottomPanel, getString(R.string.stale_train_info), true);
                }
                runOnUiThread(new TrainStatusRunnable(this, 11));
            }
        } else if (mode == 1 || mode == 2) {
            // GPS mode requests that location be switched on. The "gpsoptimised" preference
            // decides only whether it is set, not its value. A missing or stopped tracker is
            // replaced and started. A running one is restarted only in optimised mode, so a manual
            // refresh without it leaves the current tracker alone.
            if (TrainUtils.hasLocationPermission(self)) {
                if (trackMode == 2) {
                    TrainUtils.requestGpsEnable(self);
                    String locationRequest = TrainUtils.getStringPref(self, "gpsoptimised");
                    boolean optimize = locationRequest != null;
                    LocationTracker tracker = locationUpdater;
                    if (tracker == null || tracker.stopped) {
                        locationUpdater = new LocationFetcher(this, self, optimize, dateFormat);
                        locationUpdater.start();
                    } else {
                        if (optimize) {
                            tracker.start();
                            TrainUtils.logMessage("refreshing manually..");
                        }
                    }
                }

                if (trackMode == 1) {
                    try {
                        TrainStatusActivity activity = self;
                        // Collects the visible cell information, resolves it to a latitude and
                        // longitude pair, and maps that to the nearest station.
                        double[] location = TowerLocator.resolveCellLocation(activity, TowerLocator.collectCellInfo(activity, false));
                        double lat = location[0];
                        double lng = location[1];
                        String[] locationResult = findNearestStation(lat, lng, latitudes, longitudes, stationNamesList);
                        runOnUiThread(new TrainStatusRunnable(this, 12));
                        showNearestStation(locationResult);
                    } catch (NoCellsException e) {
                        int airplaneMode = Settings.Global.getInt(self.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
                        if (airplaneMode != 0) {
                            runOnUiThread(new TrainStatusRunnable(this, 13));
                        } else {
                            int simState = ((TelephonyManager) self.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
                            if (simState == TelephonyManager.SIM_STATE_ABSENT) {
                                runOnUiThread(new TrainStatusRunnable(this, 14));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !TrainUtils.isGpsEnabled(self)) {
                                runOnUiThread(new TrainStatusRunnable(this, 15));
                            } else {
                                // With no known reason it waits 3 s and calls itself again. There
                                // is no retry limit, and each attempt blocks the calling thread.
                                try {
                                    TrainUtils.logMessage("Unknown error .. retrying cell tower fetch..");
                                    e.printStackTrace();
                                    Thread.sleep(3000);
                                    fetchTrainStatus();
                                } catch (InterruptedException ignored) {
                                }
                            }
                        }

                    } catch (UnavailableLocationException e) {
                        runOnUiThread(new TrainStatusRunnable(this, 16));

                    } catch (CellInfoException e) {
                        runOnUiThread(new TaskRunnable2(this, 0, e));
                    } catch (SQLException e) {
                        runOnUiThread(new TrainStatusRunnable(this, 17));
                    } catch (IOException e) {
                        runOnUiThread(new TrainStatusRunnable(this, 18));
                    }
                }
            } else {
                try {
                    TrainUtils.logMessage("requesting permissions..");

                    // When background location is already granted, coarse and fine location are
                    // requested with code 2, and only on Android 10 and later. Otherwise they are
                    // requested with code 1.
                    if (ContextCompat.checkSelfPermission(self, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            LogWriter.requestPermissions(self, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);

                        }
                    } else {

                        LogWriter.requestPermissions(self, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    TrainUtils.logMessage("failed requesting permissions...");
                    self.runOnUiThread(new TrainStatusRunnable(this, 19));
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        }
        // Runs only when the branch above ends normally. An exception escaping to refreshSafely
        // leaves fetching true.
        fetching = false;
    }


    /**
     * A null locationUpdater throws NullPointerException here, which is caught and only logged.
     */
    public final void stopLocationClient() {
        TrainUtils.logMessage("removing prev loc client..");
        try {
            locationUpdater.stop();
        } catch (Exception e) {

            TrainUtils.logMessage("unable to clear null location client...");
        }
    }

    /**
     * Estimates times for the stations strictly between startCode and endCode by straight-line
     * interpolation on their km. It returns, in order, codes, kms, names, arrivals and departures,
     * with arrival and departure equal. codes and kms are subList views backed by stationCodes and
     * stationKmList. A totalKms of 0 throws ArithmeticException.
     */
    public final List[] buildRouteLists(String startCode, String endCode, String startTime, String endTime, int totalKms, int startKms) throws ParseException {
        int startDay = Integer.parseInt(startTime.split(" ")[0]);
        int endDay = Integer.parseInt(endTime.split(" ")[0]);

        // A one-day span is only logged. The "dd HH:mm" parse already carries the day across
        // midnight.
        if (endDay - startDay == 1) {
            TrainUtils.logMessage(startTime + endTime + totalKms);
        }

        DateFormat format = new SimpleDateFormat("dd HH:mm", Locale.ENGLISH);
        int startIndex = stationCodes.indexOf(startCode);
        int endIndex = stationCodes.indexOf(endCode);
        List<String> codes = stationCodes.subList(startIndex + 1, endIndex);
        List<Integer> kms = stationKmList.subList(startIndex + 1, endIndex);
        ArrayList<String> arrivals = new ArrayList<>();
        ArrayList<String> departures = new ArrayList<>();
        Date startDate = format.parse(startTime);
        Date endDate = format.parse(endTime);
        long spanMillis = endDate.getTime() - startDate.getTime();
        ArrayList<String> names = new ArrayList<>();
        int index = 0;
        TrainUtils.logMessage("in routefn...");
        // interpolate times of intermediate stations by distance
        for (String code : codes) {
            names.add(stationNamesList.get(stationCodes.indexOf(code)));
            int kmFromStart = kms.get(index) - startKms;
            // Linear interpolation by distance: with start 10 00:00, end 10 02:00 (spanMillis 7,200,000
            // ms), totalKms 120 and a station 30 km past startKms, the result is 10 00:30.
            long timeMillis = startDate.getTime() + kmFromStart * spanMillis / totalKms;
            String time = format.format(new Date(timeMillis));
            arrivals.add(time);
            departures.add(time);
            index++;
        }

        return new List[]{codes, kms, names, arrivals, departures};
    }

    /**
     * Once the train is loaded, shows the views of the tracking mode restored from the preferences:
     * the speed meter only in GPS mode, as choosing the mode does.
     */
    public final void refreshLayout() {
        speedMeter.setVisibility(trackMode == 2 ? View.VISIBLE : View.GONE);
        // The speed panel starts hidden in every mode. updateSpeed shows only the meter.
        speedPanel.setVisibility(View.GONE);
    }

    /**
     * TrainStatusRunnable 22 does the view work on the UI thread. showdownbutton calls this while
     * openedDown is false.
     */
    public final void onDownOpened() {
        TrainUtils.logMessage("opened down val: " + openedDown);
        runOnUiThread(new TrainStatusRunnable(this, 22));
    }

    /**
     * Maps each station code to its alternative name by position. It then records every point
     * where that name changes between two neighbouring stations. Example: codes A, B, C named X,
     * X, Y give one entry {B, X, C, Y}. Each code in stationCodes needs a name, or get returns
     * null and equals throws. Results are added to diffList without clearing it.
     */
    public final void buildDiffMap() {
        for (int i = 0; i < altStationNames.size(); i++) {
            stationRenameMap.put(stationCodes.get(i), altStationNames.get(i));
        }

        String previous = "";
        for (int i = 0; i < stationCodes.size(); i++) {
            String current = stationRenameMap.get(stationCodes.get(i));
            // i > 0 skips the first station, which has no neighbour before it.
            if (!current.equals(previous) && i > 0) {
                String[] diffEntry = {stationCodes.get(i - 1), previous, stationCodes.get(i), current};
                diffList.add(diffEntry);
                TrainUtils.logMessage("adding to diffmap: " + Arrays.deepToString(diffEntry));
            }
            previous = current;
        }
    }

    /**
     * Fills the next-station and destination rows. index is the main-station index of the station
     * last passed, and time is the delay in minutes. At the final station every field shows "-"
     * and the delay row is hidden.
     */
    public final void updateNextStation(int index, int time) {
        if (index == stationNames.size() - 1) {
            ((MaterialTextView) findViewById(R.id.nextstn)).setText("-");
            ((MaterialTextView) findViewById(R.id.nextkms)).setText("-");
            ((MaterialTextView) findViewById(R.id.nexttime)).setText("-");
            ((MaterialTextView) findViewById(R.id.deststn)).setText("-");
            ((MaterialTextView) findViewById(R.id.destntime)).setText("-");
            ((MaterialTextView) findViewById(R.id.destnkms)).setText("-");
            remainingStations = new ArrayList<>();
            findViewById(R.id.delaylayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.delaylayout).setVisibility(View.VISIBLE);
            ((MaterialTextView) findViewById(R.id.nextstn)).setText(stationNames.get(index + 1));
            ((MaterialTextView) findViewById(R.id.nexttime)).setText(addMinutesToTime(time, arrivalTimes.get(index + 1)));
            ((MaterialTextView) findViewById(R.id.nextkms)).setText((Integer.parseInt(stationKms.get(index + 1)) - distanceKms) + " km");
            // A view backed by stationNames that lists the main stations still ahead, for
            // dest_pref_fn.
            remainingStations = stationNames.subList(index + 1, mainStations.size());
            nextIndex = index;
            nextMinutes = time;

            String destinationCode = mainStations.get(mainStations.size() - 1);
            if (preferredDestination != null) {
                int preferredIndex = mainStations.indexOf(preferredDestination);
                // The preferred destination is used only while it is at or after the station last
                // passed. Otherwise the final main station is shown.
                if (preferredIndex != -1 && preferredIndex >= index) {
                    destinationCode = preferredDestination;
                }
            }
            ((MaterialTextView) findViewById(R.id.deststn)).setText(stationNames.get(mainStations.indexOf(destinationCode)));
            ((MaterialTextView) findViewById(R.id.destntime)).setText(addMinutesToTime(time, arrivalTimes.get(mainStations.indexOf(destinationCode))));
            ((MaterialTextView) findViewById(R.id.destnkms)).setText((Integer.parseInt(stationKms.get(mainStations.indexOf(destinationCode))) - distanceKms) + " Km");
        }
    }

    /**
     * Runs only when the selected date differs from the adapter's. It then posts ViewTask 5 for
     * each view id in dayMap on the main looper, so it can be called from any thread.
     */
    public final void updateDateHeaders() {
        TrainUtils.logMessage("called update date headers..");
        if (delayAdapter == null) {
            return;
        }
        if (delayAdapter != null && !selectedDate.equals(delayAdapter.date)) {
            delayAdapter.date = selectedDate;
            for (Integer key : dayMap.keySet()) {
                int viewId = key;
                new Handler(Looper.getMainLooper()).post(new ViewTask(viewId, 5, this));
            }
        }
    }


    /**
     * Keeps the "history" preference as a comma-separated list of "number    name" entries. With
     * isFound false the entry moves to the end, for example "A,B" plus A becomes "B,A". With
     * isFound true it is removed. An empty list stores null.
     */
    public final void saveHistory(boolean isFound) {

        List<String> historyList = new ArrayList<>();

        String historyPref = TrainUtils.getStringPref(this, "history");
        if (historyPref != null && !historyPref.trim().equals("")) {
            historyList = new ArrayList<>(Arrays.asList(historyPref.split(",")));
        }


        String entry = trainNumber + "    " + trainName;
        boolean listContains = false;
        for (String item : historyList) {
            if (item.trim().equals(entry.trim())) {
                listContains = true;
            }
        }


        if (listContains) {
            historyList.remove(entry.trim());
        }

        if (isFound) {
            historyList.remove(entry.trim());
        }
        if (!isFound) {
            historyList.add(entry.trim());
        }
        TrainUtils.logMessage(listContains + " " + historyList + " " + historyList.size());
        String finalString = null;
        if (historyList.size() > 0 && !historyList.toString().trim().equals("")) {
            // The list is turned into text through toString with brackets stripped and ", " made
            // ",". An entry that itself contains a comma comes back as two entries on the next
            // read.
            finalString = historyList.toString().replace("[", "").replaceAll("]", "").replaceAll(", ", ",").trim();
        }
        TrainUtils.putStringPref(this, "history", finalString);

    }

    /**
     * Scrolls the route list to the station at position and sends the status notification. A main
     * station is handled directly. For an intermediate station, AppState records the target and
     * ScrollCallback finishes the scroll once the preceding main station's row is laid out.
     */
    public final void scrollToStation(int position, String message, boolean restrictScroll) {
        new Thread(new TrainStatusRunnable(this, 20)).start();
        TrainUtils.logMessage("pos requested is " + position);
        // A position equal to the station count, or -1 from indexOf, means no station was
        // resolved, so the scroll state is cleared and nothing is scrolled.
        if (position == stationCodes.size() || position == -1) {
            TrainUtils.showRedSnackbar(bottomPanel, "Use This Mode Inside Train Only!", true);
            AppState.clear();
            return;
        }
        String stationCode = stationCodes.get(position);
        // Internet mode without the "intnotify" preference stops the notification service.
        // Otherwise notifyText is turned from HTML into plain text, in place, and sent.
        if (trackMode == 0 && TrainUtils.getStringPref(this, "intnotify") == null) {
            stopService(new Intent(this, UpdateService.class));
        } else if (notifyText != null) {
            notifyText = Html.fromHtml(notifyText).toString();
            TrainUtils.logMessage("trying to notify: " + notifyText + " for " + trainNumber + " - " + trainName);
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("trno", trainNumber);
            intent.putExtra("stn", stationCode);
            intent.putExtra("txt", notifyText);
            intent.putExtra("tname", trainName);
            startService(intent);
        }
        if (mainStations.contains(stationCode)) {
            self.runOnUiThread(new ScrollToStationRunnable(this, stationCode, message, restrictScroll));
        } else {
            TrainUtils.logMessage(stationCode + " is not found in mainstcs");
            // step back to the closest preceding main station
            int mainPosition = position;
            do {
                mainPosition--;
            } while (!mainStations.contains(stationCodes.get(mainPosition)));
            TrainUtils.logMessage(StringUtils.prefixedBuilder(mainPosition, "nearest mainstn obtained after considering interm is ", " ")
                    .append(stationCodes.get(mainPosition)).toString());
            int mainIndex = mainStations.indexOf(stationCodes.get(mainPosition));
            // Smooth-scrolls only when the main station's row is not on screen yet.
            ViewHolderBase holder = (ViewHolderBase) stationRecycler.findViewHolderForAdapterPosition(mainIndex);
            if (holder != null) {
                TrainUtils.logMessage("skipped scrolling to main as it is already RENDERED.. checking focus: " + holder.itemView.getTag());
            } else {
                TrainUtils.logMessage("scrolling to main");
                View recyclerView = stationRecycler;
                LinearSmoothScroller scroller = new CenteringSmoothScroller(recyclerView.getContext(), true);
                scroller.setTargetPosition(mainIndex);
                recyclerView.post(new TaskRunnable2(4, recyclerView, scroller, false));
                TrainUtils.logMessage("scroll finished");
            }
            // Zero-based offset of the target among the intermediate stations after that main one.
            // Main at 4 and target at 7 give 2.
            int offset = position - mainPosition - 1;
            TrainUtils.logMessage("smooth scroll main: " + mainIndex);
            // These static fields pass the scroll target to ScrollCallback. They are reset in
            // fetchTrainStatus and cleared when no station is found.
            AppState.restrictScroll = restrictScroll;
            AppState.offset = offset;
            AppState.message = message;
            AppState.progress = 0.0;
            AppState.pending = 1;
            AppState.stationCode = stationCode;
            RecyclerView recycler = stationRecycler;
            ScrollCallback callback = new ScrollCallback(this, mainIndex, this, offset);
            long startTime = Clock.now();
            recycler.postDelayed(new ScrollRunnable(recycler, mainIndex, callback, startTime), 10L);
        }
    }

    public final void updateSpeed(double speed) {
        TrainUtils.logMessage("received request to update speed to : " + speed);
        speedMeter.setVisibility(View.VISIBLE);
        // -1 and -2 are status codes, for finding speed and waiting for a GPS signal. Other values
        // are cut to whole km/h.
        if (speed == -1.0) {
            speedText.setText(R.string.finding_speed);
        } else if (speed == -2.0) {
            speedText.setText(getResources().getString(R.string.fetching_gps_signal));
        } else {
            speedText.setText((int) speed + " Km/h");
        }
    }

    public void alarmfn(View v) {
        openAlarm();
    }

    /**
     * Closing the last screen of the task opens HomeActivity, so back does not leave the app.
     */
    public void back(View v) {
        finish();
        if (isTaskRoot()) {
            startActivity(new Intent(self, HomeActivity.class));
        }
    }

    public void date(View v) {
        String[] options = new String[]{getResources().getString(R.string.today), getResources().getString(R.string.yesterday), getResources().getString(R.string.tomorrow), getResources().getString(R.string.dby), getResources().getString(R.string.other_date)};


        AlertDialogBuilder builder = new AlertDialogBuilder(self);
        View titleView = getLayoutInflater().inflate(R.layout.alert, null);
        ((MaterialTextView) titleView.findViewById(R.id.alert)).setText(R.string.when_trn_start);
        builder.params.customTitleView = titleView;

        // The option indices follow the options array, and dateOption pre-selects one.
        builder.setSingleChoiceItems(options, dateOption, new DialogChoiceListener(this, v, options, 5));
        builder.show();

    }

    public void dateselect(View v) {
        Calendar calendar = Calendar.getInstance();
        // Opens the picker on the current date in the Asia/Calcutta zone. The range allows up to 9
        // days back and 1 day ahead. 9 * 24 * 60 * 60 * 1000 is 777,600,000, which still fits in
        // an int.
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                v.getContext(), new DateSelectListener(this, v, this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + (24 * 60 * 60 * 1000));
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - (9 * 24 * 60 * 60 * 1000));
        datePickerDialog.show();
    }

    public void dest_pref_fn(View v) {

        // Nothing is offered at the final station or before the first status update.
        if (remainingStations.size() == 0) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(self);
        String preferredStation;
        View titleView = getLayoutInflater().inflate(R.layout.alert, null);
        ((MaterialTextView) titleView.findViewById(R.id.alert)).setText("Where do you want to go?");

        builder.params.customTitleView = titleView;

        // Pre-selects the preferred destination's name, or the last station's. If that name is not
        // among the remaining stations, indexOf gives -1.
        if (mainStations.contains(preferredDestination)) {
            preferredStation = stationNames.get(mainStations.indexOf(preferredDestination));
        } else {
            preferredStation = stationNames.get(stationNames.size() - 1);
        }

        builder.setSingleChoiceItems(remainingStations.toArray(new String[0]), remainingStations.indexOf(preferredStation), new DestinationChoiceListener(this, 0));
        builder.show();


    }

    /**
     * Toggles the favourite icon and the "favs" list. The number is stored only when it has
     * exactly 5 characters, though the icon and the toast change either way.
     */
    public void fav(View view) {
        if
        (TrainUtils.isFavorite(self, trainNumber)) {
            favButton.setBackgroundResource(R.drawable.fav_no);
            TrainUtils.removeFavorite(self, trainNumber);
        } else {
            favButton.setBackgroundResource(R.drawable.fav_yes);

            TrainStatusActivity activity = self;
            String trainNumberValue = trainNumber;
            String favs = TrainUtils.getStringPref(activity, "favs");
            List arrayList;
            if (favs != null) {
                arrayList = new ArrayList<>(Arrays.asList(favs.split(",")));
            } else {
                arrayList = new ArrayList<>();
            }
            if (trainNumberValue != null && trainNumberValue.length() == 5) {
                arrayList.add(trainNumberValue);
            }
            TrainUtils.putStringPref(activity, "favs", TextUtils.join(",", arrayList));
            TrainUtils.showToast(self, "Added Train to Favourites");

        }
    }

    public void info(View v) {
        openTrainInfo();
    }

    public void modechange(View v) {

        AppCompatButton trackModeButton = findViewById(R.id.mode);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(self);
        View alertContent = getLayoutInflater().inflate(R.layout.alert, null);
        ((MaterialTextView) alertContent.findViewById(R.id.alert)).setText(R.string.how_to_track);
        alertDialogBuilder.params.customTitleView = alertContent;

        // The order must match trackMode values 0, 1 and 2. ActionHolder 3 applies the choice to
        // the mode button.
        alertDialogBuilder.setSingleChoiceItems(new String[]{getString(R.string.internet_mode), getString(R.string.celltower_mode) + " (" + getString(R.string.use_inside_train) + ")",

                getString(R.string.gps_mode) + " (" + getString(R.string.use_inside_train) + ")",

        }, trackMode, new ActionHolder(this, trackModeButton, 3));
        alertDialogBuilder.show();


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TrainUtils.logMessage("request code: " + requestCode + " result: " + resultCode);
        // Request 1 records whether the user accepted, which onResume reads.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            permissionResult = 0;
        } else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            permissionResult = 1;
        }

        if (requestCode == 2) {
            // Only on Android 10 exactly, request 2 is followed by a request for background
            // location with code 3.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                LogWriter.requestPermissions(self, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 3);
            }
        }

    }


    @Override
    public final void onBackPressed() {
        back(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        self = this;
        TrainUtils.logMessage("Activity created....");

        super.onCreate(savedInstanceState);
        // From here on, uncaught exceptions on any thread go to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        // Kept so onResume can recreate the screen if the language changes meanwhile.
        appLanguage = LocaleHelper.getCurrentLanguage();
        stopService(new Intent(this, UpdateService.class));
        // Tears down the earlier instance's state: clears its refresh callbacks, finishes the
        // registered activities, and removes the location updates of each registered client. The
        // clients map itself is not cleared.
        if (RunStatusService.handlers != null) {
            for (Handler oldHandler : (HashSet<Handler>) RunStatusService.handlers) {
                if (oldHandler != null) {
                    oldHandler.removeCallbacksAndMessages(null);
                }
            }
            RunStatusService.handlers = null;
        }


        if (RunStatusService.activities != null) {
            for (Activity oldActivity : (HashSet<Activity>) RunStatusService.activities) {
                if (oldActivity != null) {
                    oldActivity.finish();
                }
            }
            RunStatusService.activities = null;
        }

        if (RunStatusService.clients != null) {
            for (LocationClient client : (Set<LocationClient>) RunStatusService.clients.keySet()) {
                if (client != null) {
                    try {
                        client.removeLocationUpdates((LocationRequest) RunStatusService.clients.get(client));
                    } catch (Exception e) {
                        TrainUtils.logMessage("unable to clear null location client...");
                        e.printStackTrace();
                    }
                }
            }
        }


        // The screen stays on while status is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.trainstatus_activity);


        TrainUtils.runInBackground(this);
        speedMeter = findViewById(R.id.spmeter);
        speedPanel = findViewById(R.id.sp);
        speedText = findViewById(R.id.speed);
        screenDensity = (int) getResources().getDisplayMetrics().density;
        fab = findViewById(R.id.fab);
        favButton = findViewById(R.id.fav);
        // getExtras is dereferenced at once, so the starting intent must carry extras.
        Bundle extras = getIntent().getExtras();
        trainNumber = extras.getString("trno");
        preferredDestination = extras.getString("destn");

        // A destination passed in is saved per train. Otherwise the saved one is restored.
        if (preferredDestination != null) {
            TrainUtils.putStringPref(self, "destn_pref_" + trainNumber, preferredDestination);
        } else {
            String destination = TrainUtils.getStringPref(self, "destn_pref_" + trainNumber);
            if (destination != null) {

                preferredDestination = destination;
            }
        }


        new SearchHistory(self).add(trainNumber, "TRAIN");
        if (trainNumber == null) {
            trainNumber = TrainUtils.getStringPref(self, "trno");
        }
        TrainUtils.logMessage("received trno: " + trainNumber);
        stationRecycler = findViewById(R.id.rec);
        ((ConstraintLayout) findViewById(R.id.consl)).getY();


        bottomPanel = findViewById(R.id.bottomp);

        // BackgroundLoadTask 1 loads the train in the background. TrainStatusRunnable 26 then runs
        // on its own thread.
        new BackgroundLoadTask(1, this).execute(new Void[0]);

        errorText = findViewById(R.id.err_msg);
        errorText.setOnTouchListener(new TipTouchListener(1, errorText));
        if (TrainUtils.isFavorite(self, trainNumber)) {
            favButton.setBackgroundResource(R.drawable.fav_yes);
        } else {
            favButton.setBackgroundResource(R.drawable.fav_no);
        }
        new Thread(new TrainStatusRunnable(this, 26)).start();
    }


    @Override
    public final void onDestroy() {
        String selectedText = ((AppCompatButton) findViewById(R.id.date)).getText().toString();
        // Stores "mode,millis,label" under the train number for loadModeFromPrefs to read on the
        // next launch.
        TrainUtils.putStringPref(self, trainNumber, trackMode + "," + selectedDate.getTime() + "," + selectedText);
        TicketApi.instance = null;

        TextToSpeech engine = tts.tts;
        if (engine != null) {
            engine.stop();
        }

        super.onDestroy();
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(new MenuClickListener(this));

        // Reflection finds the popup's private "mPopup" helper and calls setForceShowIcon(true) so
        // menu icons appear. If any step fails, it is only logged and the menu shows without
        // icons.
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> cl = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = cl.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.inflate(R.menu.tstatus_menu);
        popup.show();
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Rebuilds the activity when the app language has changed since onCreate.
        if (!appLanguage.equals(LocaleHelper.getCurrentLanguage())) {
            recreate();
        }


        TrainUtils.logMessage("rejected gps val: " + permissionResult);
        if (permissionResult == 1) {
            TrainUtils.showYellowSnackbar(bottomPanel, "You need to Turn On GPS to use GPS Mode ", true);
        }
        // TrainStatusRunnable 25 runs on a new thread each time the screen resumes.
        new Thread(new TrainStatusRunnable(this, 25)).start();
    }


    /**
     * Calls onDownOpened while openedDown is false. Otherwise it posts TrainStatusRunnable 23.
     */
    public void showdownbutton(View v) {
        if (!openedDown) {
            onDownOpened();
        } else {
            runOnUiThread(new TrainStatusRunnable(this, 23));
        }
    }

    public void sharefn(View v) {

        View title = findViewById(R.id.bottomtitle);
        title.setVisibility(View.VISIBLE);
        fab.setVisibility(View.GONE);
        View rootView = findViewById(android.R.id.content).getRootView();
        // The task runs after the title is laid out and receives the root view together with the
        // title.
        title.post(new ThreeArgumentTask(this, rootView, title));
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        // Only the first result decides whether the request counts as granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }
        TrainUtils.logMessage("not provided permissions...");
        if (!granted) {
            boolean allGranted = true;
            for (String permission : permissions) {
                TrainStatusActivity activity = self;
                // Each permission is rechecked with the checker for the running API level: below
                // Android 13 a notification permission always counts as missing, level 32 and up
                // uses Permission33Checker, level 31 uses Permission31Checker, and older ones use
                // LegacyPermissionChecker.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                    allGranted = false;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    if (!Permission33Checker.isGranted(activity, permission)) {
                        allGranted = false;
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                    if (!Permission31Checker.isGranted(activity, permission)) {
                        allGranted = false;
                    }
                } else if (!LegacyPermissionChecker.isGranted(activity, permission)) {
                    allGranted = false;
                }
            }
            self.runOnUiThread(new TrainStatusRunnable(this, 24));
            // If any permission is still missing, the app's system settings page opens so the user
            // can grant it.
            if (!allGranted) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }
}
