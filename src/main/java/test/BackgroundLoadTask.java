/*
 * Runs one of three background jobs, chosen by mode, with each phase of the AsyncTask switching on
 * the same value. Mode 0 shows a blocking dialog, refreshes the app's database and language files,
 * and then records the update and opens the home screen. Mode 1 reads a train's schedule, route
 * and station rows into the TrainStatusActivity's lists and builds its adapter off the UI thread.
 * After that, onPostExecute finishes the screen setup, unless loading was set. Any other mode runs
 * a RunStatusService in the background and calls its finish afterwards. Each branch casts target
 * to its own type, and a mismatched target throws ClassCastException.
 */
package test;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.HomeActivity;
import com.norratra.trackmytrain.LauncherActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public final class BackgroundLoadTask extends AsyncTask {
    /**
     * 0 selects the launcher update, 1 selects the train status load, and any other value selects
     * the RunStatusService job.
     */
    public final int mode;
    public final Object target;

    public BackgroundLoadTask(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * Always returns null, so onPostExecute receives null in every mode.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        ArrayList longitudes;
        ArrayList englishNames;
        // Walks mainStations in the route loop, from 0 up to mainStations.size().
        int routeIndex = 0;
        switch (this.mode) {
            case 0:
                LauncherActivity launcher = (LauncherActivity) this.target;
                try {
                    // Every failure in this block is caught below, so onPostExecute still runs and
                    // marks the update done either way.
                    DatabaseHelper helper = new DatabaseHelper(launcher.launcherActivity);
                    long startTime = new Date().getTime();
                    helper.copyDatabaseFromAssets();
                    DatabaseFile preferenceStore = new DatabaseFile(launcher.launcherActivity, "app.bin");
                    // Writes an empty string to app.bin through DatabaseFile.
                    preferenceStore.write("");
                    LocaleHelper.translate(launcher.launcherActivity, LocaleHelper.getCurrentLanguage(), false);
                    long endTime = new Date().getTime();
                    TrainUtils.logMessage("updating finished in " + (endTime - startTime) + " ms");
                    break;
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("failure in updating app");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    TrainUtils.clearAppData(launcher.launcherActivity);
                    break;
                }
            case 1:
                long taskStart = Clock.now();
                TrainStatusActivity activity = (TrainStatusActivity) this.target;
                // Measures the gap between the start time stored by onPreExecute and the moment
                // this background work began.
                TrainUtils.logMessage("background task starting finished in " + (taskStart - activity.lastUpdateTime) + " ms");
                ArrayList stationNames = activity.stationNamesList;
                // The static poll time marks the start of the load, and the later logs, including
                // the final "ended" line, measure from it.
                TrainStatusActivity.lastPollTime = Clock.now();
                TrainUtils.logMessage("started counting..");
                TrainUtils.logMessage(" see before finished in " + (Clock.now() - activity.lastUpdateTime) + " ms");
                // The helper is stored on the activity so that the outer catch can close its
                // connection.
                activity.database = new DatabaseHelper(activity.self);
                TrainUtils.logMessage("see after finished  in " + (Clock.now() - TrainStatusActivity.lastPollTime) + " ms");
                try {
                    TrainUtils.logMessage("see finished till start  in " + (new Date().getTime() - TrainStatusActivity.lastPollTime) + " ms");
                    activity.database.openConnection("unf", false, false);
                    // quotes in the train number are doubled so they stay inside the SQL literal
                    ArrayList trainRows = activity.database.queryRows("select * from trains where trno like '" + String.valueOf(activity.trainNumber).replace("'", "''") + "';");
                    // An empty result makes get(0) throw, and the outer catch handles that as a
                    // failed load. A null first row takes the else branch, which handles an
                    // unknown train.
                    String[] trainRow = (String[]) trainRows.get(0);
                    if (trainRow != null) {
                        activity.type = trainRow[1];
                        activity.runDates = trainRow[2];
                        activity.trainName = trainRow[3];
                        activity.runDays = trainRow[4];
                        String routeField = trainRow[5];
                        // The first and last characters are dropped and the rest is split on
                        // double commas, so "[A,,B,,C]" gives A, B and C.
                        activity.mainStations = Arrays.asList((routeField.substring(1, routeField.length() - 1)).split(",,"));
                        // Gives the length used for the placeholder platform array when the
                        // platform field is "[]".
                        activity.pendingCount = activity.mainStations.size();
                        activity.alertText = trainRow[6];
                        activity.coach = trainRow[7];
                        activity.reversals = trainRow[8];
                        activity.rake = trainRow[15];
                        activity.inaugural = trainRow[16];
                        String wikiField = trainRow[17];
                        activity.wikiUrl = wikiField;
                        // The raw field is stored first, and then it is replaced by the URL that
                        // TrainUtils builds from it.
                        String builtUrl = TrainUtils.buildWikipediaUrl(wikiField);
                        activity.wikiUrl = builtUrl;
                        // All brackets are removed and the text is split on single commas, so "[1
                        // 06:00,1 09:00]" gives two entries.
                        activity.arrivalTimes = Arrays.asList(trainRow[9].replace("[", "").replace("]", "").split(","));
                        activity.departureTimes = Arrays.asList(trainRow[10].replace("[", "").replace("]", "").split(","));
                        activity.stationKms = Arrays.asList(trainRow[11].replace("[", "").replace("]", "").split(","));
                        long scheduleReadTime = new Date().getTime();
                        TrainUtils.logMessage(" finished till test part_1  in " + (scheduleReadTime - activity.lastUpdateTime) + " ms");
                        // Needs runDays, departureTimes, arrivalTimes and mainStations parsed
                        // first, which is why it runs after them.
                        activity.selectedDate = TrainUtils.resolveJourneyDate(activity.self, activity.trainNumber, activity.runDays, (String) activity.departureTimes.get(0), activity.arrivalTimes, activity.mainStations);
                        TrainUtils.logMessage("choosen date: " + activity.selectedDate);
                        activity.trackMode = TrainStatusActivity.loadModeFromPrefs(activity.self, activity.trainNumber);
                        long dateChosenTime = new Date().getTime();
                        TrainUtils.logMessage(" finished till test part_2  in " + (dateChosenTime - activity.lastUpdateTime) + " ms");
                        // An empty list "[]" means there is no platform data. In that case each
                        // main station gets "-", so platforms stays the same length as
                        // mainStations.
                        if (!trainRow[12].equals("[]")) {
                            activity.platforms = Arrays.asList(trainRow[12].replace("[", "").replace("]", "").split(","));
                        } else {
                            String[] placeholders = new String[activity.pendingCount];
                            Arrays.fill(placeholders, "-");
                            activity.platforms = Arrays.asList(placeholders);
                        }
                        TrainUtils.logMessage(" finished till test part_3  in " + (new Date().getTime() - activity.lastUpdateTime) + " ms");
                        try {
                            // Any failure from here to the station lookup prints a stack trace
                            // and is thrown on, so the route loop below never runs on lists that
                            // are only partly built.
                            String[] routeRow = (String[]) activity.database.queryRows("select stcode,dist from routes where trno like '" + String.valueOf(activity.trainNumber).replace("'", "''") + "';").get(0);
                            activity.stationCodes = Arrays.asList(routeRow[0].split(","));
                            // Each distance goes through Integer.valueOf, so a non-numeric entry
                            // throws NumberFormatException. The catch below prints it and throws
                            // it on.
                            for (String distance : routeRow[1].split(",")) {
                                activity.stationKmList.add(Integer.valueOf(distance));
                            }
                            // Loads the whole station table in one query. The connection is closed
                            // right after it, since no later query is made.
                            ArrayList stationRows = activity.database.queryRows("select stcode,stname,lat,long,state,stname_en from stdb;");
                            activity.database.closeConnection();
                            ArrayList latitudes = new ArrayList();
                            ArrayList allCodes = new ArrayList();
                            ArrayList allNames = new ArrayList();
                            longitudes = new ArrayList();
                            ArrayList states = new ArrayList();
                            englishNames = new ArrayList();
                            // Splits the station rows into six parallel lists, so one index gives
                            // a station's code, name, latitude, longitude, state and English name.
                            Iterator<String[]> rowIterator = stationRows.iterator();
                            while (rowIterator.hasNext()) {
                                String[] row = rowIterator.next();
                                allCodes.add(row[0]);
                                allNames.add(row[1]);
                                latitudes.add(row[2]);
                                longitudes.add(row[3]);
                                states.add(row[4]);
                                englishNames.add(row[5]);
                            }
                            Iterator<String> codeIterator = activity.stationCodes.iterator();
                            while (codeIterator.hasNext()) {
                                String code = codeIterator.next();
                                // A linear search of all station codes is made for each route
                                // code. An index of -1 means the code is not in the station table.
                                int index = allCodes.indexOf(code);
                                ArrayList stateList = activity.altStationNames;
                                ArrayList longitudeList = activity.longitudes;
                                ArrayList latitudeList = activity.latitudes;
                                ArrayList aliasList = activity.stationAliases;
                                // Unknown codes still add one entry to each list, with 0.0
                                // coordinates and an empty state. This keeps every list aligned
                                // with stationCodes.
                                if (index == -1) {
                                    TrainUtils.logMessage("unknown: " + code);
                                    stationNames.add("Unknown Station");
                                    aliasList.add("Unknown Station");
                                    latitudeList.add(Double.valueOf(0.0d));
                                    longitudeList.add(Double.valueOf(0.0d));
                                    stateList.add("");
                                } else {
                                    stationNames.add(allNames.get(index));
                                    aliasList.add(englishNames.get(index));
                                    String lat = (String) latitudes.get(index);
                                    String lng = (String) longitudes.get(index);
                                    // Blank coordinates become "0.0" so that Double.valueOf does
                                    // not throw on an empty string.
                                    if (lat.trim().equals("")) {
                                        lat = "0.0";
                                    }
                                    if (lng.trim().equals("")) {
                                        lng = "0.0";
                                    }
                                    latitudeList.add(Double.valueOf(lat));
                                    longitudeList.add(Double.valueOf(lng));
                                    stateList.add(states.get(index));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw e;
                        }
                        long stationsReadTime = new Date().getTime();
                        TrainUtils.logMessage(" finished till moved part  in " + (stationsReadTime - activity.lastUpdateTime) + " ms");
                        // Builds activity.stationNames in mainStations order by mapping each main
                        // station through its position in stationCodes to the looked-up names. If
                        // a main station is missing from stationCodes, indexOf gives -1 and get
                        // throws, which the outer catch handles.
                        while (true) {
                            int i = routeIndex;
                            if (i >= activity.mainStations.size()) {
                                long routeWalkedTime = new Date().getTime();
                                TrainUtils.logMessage(" finished till test part_4  in " + (routeWalkedTime - activity.lastUpdateTime) + " ms");
                                // Both fields now refer to the same list object, not to a copy.
                                activity.remainingStations = activity.stationNames;
                                // The adapter receives the columns in this order: names, arrivals,
                                // departures, platforms, main station codes and kms.
                                ArrayList columns = new ArrayList();
                                columns.add(activity.stationNames);
                                columns.add(activity.arrivalTimes);
                                columns.add(activity.departureTimes);
                                columns.add(activity.platforms);
                                columns.add(activity.mainStations);
                                columns.add(activity.stationKms);
                                TrainUtils.logMessage("Daymap: " + activity.dayMap);
                                // A failure in buildDiffMap is logged and ignored, so the adapter
                                // is still built with whatever diffList holds.
                                try {
                                    activity.buildDiffMap();
                                } catch (Exception e) {
                                    TrainUtils.logMessage("fetching state names failed...");
                                    e.printStackTrace();
                                }
                                TrainUtils.logMessage("passing diffmap: " + activity.diffList);
                                activity.delayAdapter = new TrainStatusAdapter(activity, columns, activity.dayMap, activity.selectedDate, activity.diffList, activity.trackMode);
                                // Posted only after delayAdapter is assigned, so the UI-thread
                                // runnable of kind 28 sees the finished adapter.
                                activity.runOnUiThread(new TrainStatusRunnable(activity, 28));
                                long adapterBuiltTime = new Date().getTime();
                                TrainUtils.logMessage("ended: " + (adapterBuiltTime - TrainStatusActivity.lastPollTime) + " ms");
                                break;
                            } else {
                                String routeCode = (String) activity.mainStations.get(i);
                                activity.stationNames.add((String) stationNames.get(activity.stationCodes.indexOf(routeCode)));
                                // Both fields are reassigned on every pass, always to the first
                                // entry and the last entry of mainStations.
                                activity.lastStationCode = (String) activity.mainStations.get(0);
                                activity.lastStationName = (String) activity.mainStations.get(activity.mainStations.size() - 1);
                                // The last stop is skipped. For the others, the first
                                // space-separated token of the departure time is the day number.
                                if (i != activity.mainStations.size() - 1) {
                                    int dayOffset = Integer.parseInt(((String) activity.departureTimes.get(i)).split(" ")[0]);
                                    // Records only the first stop index at which each day number
                                    // appears. Departures "1 06:00", "1 09:00" and "2 01:00" give
                                    // dayMap entries 0→1 and 2→2.
                                    if (!activity.dayMap.containsValue(Integer.valueOf(dayOffset))) {
                                        activity.dayMap.put(i, dayOffset);
                                    }
                                }
                                routeIndex = i + 1;
                            }
                        }
                    } else {
                        // An unknown train is saved to history with true, and loading is set so
                        // that onPostExecute skips its setup. The UI-thread runnable of kind 27
                        // then runs.
                        activity.saveHistory(true);
                        activity.loading = true;
                        activity.runOnUiThread(new TrainStatusRunnable(activity, 27));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed load closes the connection and, as an unknown train does, sets
                    // loading so onPostExecute skips its setup; the failure is shown instead.
                    activity.database.closeConnection();
                    activity.loading = true;
                    activity.runOnUiThread(new TrainStatusRunnable(activity, 0));
                }
                // Runs after both success and failure. The activity's timestamp is moved to the
                // finish time.
                long finishTime = Clock.now();
                TrainUtils.logMessage("background task finished in " + (finishTime - activity.lastUpdateTime) + " ms");
                activity.lastUpdateTime = finishTime;
                break;
            // Delegates the whole job to the service's run on the background thread.
            default:
                ((RunStatusService) this.target).run();
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                super.onPostExecute(obj);
                LauncherActivity launcher = (LauncherActivity) this.target;
                // The key joins "init" and the version code, so version 42 writes "init42" =
                // "done". This runs even if the update failed, because doInBackground catches
                // everything.
                TrainUtils.putStringPref(launcher.launcherActivity, "init" + launcher.versionCode, "done");
                TrainUtils.putStringPref(launcher.launcherActivity, "dbupdt", launcher.launcherActivity.getString(R.string.dbupdt));
                Bundle bundle = new Bundle();
                bundle.putString("item_id", String.valueOf(launcher.versionCode));
                TrainUtils.initAnalytics(launcher.launcherActivity).logEvent("appupdated", bundle);
                // Any exception from dismissing the dialog is ignored so that the home screen
                // still opens.
                try {
                    TrainUtils.dismissAlertDialogSafely(launcher.dialog);
                } catch (Exception e) {
                }
                // The launcher finishes after starting HomeActivity.
                launcher.startActivity(new Intent(launcher.launcherActivity, HomeActivity.class));
                launcher.finish();
                break;
            case 1:
                super.onPostExecute(obj);
                TrainStatusActivity activity = (TrainStatusActivity) this.target;
                // When loading is true, the train lookup or the load failed and none of the list
                // setup is run.
                if (!activity.loading) {
                    // This block runs only after a successful load. It posts the list work to the
                    // recycler, saves history with false and marks the activity running, then
                    // installs the fab listener.
                    activity.stationRecycler.post(new PostLoadRunnable(this, 0));
                    activity.saveHistory(false);
                    activity.running = true;
                    activity.refreshLayout();
                    activity.fab.setOnClickListener(new ClickDispatcher(13, this));
                    long time = new Date().getTime() - activity.lastUpdateTime;
                    TrainUtils.logMessage("post execute finished in " + time + " ms");
                    TrainUtils.logLiveTrackingEvent(activity.trainNumber, activity.trainName, activity.trackMode, activity.selectedDate, activity.self, time, "initialload");
                    // Follow-up work of kind 1 runs on a new thread, so it does not block the UI
                    // thread.
                    new Thread(new PostLoadRunnable(this, 1)).start();
                    break;
                }
                break;
            // The service's finish runs on the UI thread after its run has completed in the
            // background.
            default:
                ((RunStatusService) this.target).finish();
                super.onPostExecute(obj);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                LauncherActivity launcher = (LauncherActivity) this.target;
                // The dialog is stored on the launcher so that onPostExecute can dismiss it. It is
                // made non-cancelable, so the user cannot close it while the update runs.
                launcher.dialog = new LoadingDialog(launcher.launcherActivity);
                View alertView = launcher.launcherActivity.getLayoutInflater().inflate(R.layout.alert, null);
                MaterialTextView textView = (MaterialTextView) alertView.findViewById(R.id.alert);
                textView.setText("Updating App......");
                textView.setTextColor(launcher.launcherActivity.getResources().getColor(android.R.color.white));
                alertView.setBackgroundColor(launcher.launcherActivity.getResources().getColor(R.color.newblue));
                LoadingDialog loadingDialog = launcher.dialog;
                loadingDialog.controller.customTitleView = alertView;
                loadingDialog.setCancelable(false);
                TrainUtils.showAlertDialogSafely(launcher.dialog);
                break;
            case 1:
                // The start time is stored before anything else, and the timing logs in
                // doInBackground measure from this value.
                long now = Clock.now();
                TrainStatusActivity activity = (TrainStatusActivity) this.target;
                activity.lastUpdateTime = now;
                super.onPreExecute();
                // Shows the progress view while the load runs in the background.
                activity.findViewById(R.id.prog).setVisibility(View.VISIBLE);
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
