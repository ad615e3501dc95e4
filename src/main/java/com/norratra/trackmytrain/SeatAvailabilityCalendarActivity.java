/*
 * Shows one train's seat availability on a calendar whose selectable range runs from today to four
 * months ahead. onCreate reads the train, quota, stations, classes and journey date from the
 * intent extras. It sorts the class codes, swaps each for its display label, and starts a loader
 * behind a progress bar. Raw statuses are gathered into availabilityByDate from one of two
 * response shapes. fetchAvailability picks which shape to try first and falls back to the other,
 * and parseAvailabilityStatus turns each status into a label and a color. fetchTrainSchedule fills
 * parallel per-station lists and the seven running-day flags, from either a direct HTTP request or
 * a proxy API call.
 */
package com.norratra.trackmytrain;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import test.ApiConfig;
import test.AppUtils;
import test.SeatCalendarRunnable;
import test.BaseActivity;
import test.ClassCodeMap;
import test.ClassOrderComparator;
import test.DatabaseHelper;
import test.FavouritesLoader;
import test.KeyBuilder;
import test.LocaleHelper;
import test.RatingDialogFactory;
import test.TrainUtils;

public class SeatAvailabilityCalendarActivity extends BaseActivity {
    /**
     * Maps class codes to display labels. Its key set is also handed to the comparator that orders
     * classes in onCreate.
     */
    public final ClassCodeMap classNames;
    public ProgressDialog progressDialog;

    public String trainNo;
    public String trainName;
    public String quota;
    /**
     * Holds the raw class codes from the intent until onCreate replaces them with their display
     * labels.
     */
    public ArrayList classes;
    /**
     * Stays null until fetchTrainSchedule succeeds. Index 0 is Sunday and index 6 is Saturday.
     */
    public boolean[] trainRunsOnDay = null;
    public String fromStation;
    public String toStation;
    public String destinationCode;
    public Date journeyDate;
    /**
     * These five lists run in parallel, with one entry per station in schedule order, all appended
     * by fetchTrainSchedule.
     */
    public final ArrayList stationCodes = new ArrayList();
    public final ArrayList stationNames = new ArrayList();
    public final ArrayList arrivalTimes = new ArrayList();
    public final ArrayList departureTimes = new ArrayList();
    public final ArrayList dayCounts = new ArrayList();
    public int loadCount;
    public CalendarView calendarView;
    public Exception lastError;
    public SeatAvailabilityCalendarActivity activity;
    /**
     * Maps date text to the raw status string. Both fetch methods write into it, and a later put
     * for the same date replaces the earlier status.
     */
    public LinkedHashMap availabilityByDate;

    public SeatAvailabilityCalendarActivity() {
        classNames = new ClassCodeMap();
        classNames.put("SL", "Sleeper (SL)");
        classNames.put("3E", "AC 3 Economy (3E)");
        classNames.put("3A", "AC 3 Tier (3A)");
        classNames.put("CC", "AC Chair car (CC)");
        classNames.put("2S", "Second Seating (2S)");
        classNames.put("EA", "Anubhuti Class (EA)");
        classNames.put("2A", "AC 2 Tier (2A)");
        classNames.put("1A", "AC First Class (1A)");
        classNames.put("FC", "First Class (FC)");
        classNames.put("EV", "Vistadome AC (EV)");
        classNames.put("EC", "Exec. Chair Car (EC)");
        classNames.put("VS", "Vistadome Non AC (VS)");
    }

    /** Returns the display label and the color resource for a raw availability status. */
    public static Object[] parseAvailabilityStatus(String rawStatus) {
        // Normalizes the status before matching: it is upper-cased, the space after AVAILABLE or
        // CURR_AVBL becomes a hyphen, and then every space is removed. For example "Available 12"
        // becomes "AVAILABLE-12", and "Not Available" becomes "NOTAVAILABLE" because no space
        // follows its AVAILABLE.
        String upperCase = rawStatus.toUpperCase();
        String availablePrefix = "AVAILABLE-";
        String withAvailable = upperCase.replaceAll("AVAILABLE ", availablePrefix);
        String currentPrefix = "CURR_AVBL-";
        String status = withAvailable.replaceAll("CURR_AVBL ", currentPrefix).replace(" ", "");
        // A single trailing # is dropped so the patterns below can still match.
        if (status.endsWith("#")) {
            status = status.substring(0, status.length() - 1);
        }
        // Branches are tried in order and the first match wins. For example "AVAILABLE-0045"
        // parses to 45 and yields "AVL-45" in green, since parseInt drops the leading zeros.
        if (status.matches(availablePrefix + "\\d+")) {
            int count = Integer.parseInt(status.substring(status.indexOf("-") + 1));
            StringBuilder label = new StringBuilder();
            label.append("AVL-");
            label.append(count);
            return new Object[]{label.toString(), R.color.green};
        } else if (status.startsWith("NOTAVAILABLE") || status.startsWith("REGRET") || status.contains("DEPARTED") || status.startsWith("CHARTING")) {
            return new Object[]{"NOT AVL", R.color.newred};
        } else if (status.equals("TRAINNOTRUNNING")) {
            return new Object[]{"Train Not Running", R.color.newred};
        } else if (status.startsWith("TRAINCANCEL")) {
            return new Object[]{"Train Cancelled", R.color.newred};
        } else if (status.matches(currentPrefix + "\\d+")) {
            int count = Integer.parseInt(status.substring(status.indexOf("-") + 1));
            StringBuilder label = new StringBuilder();
            label.append("CUR_AVL-");
            label.append(count);
            return new Object[]{label.toString(), R.color.green};
        } else if (status.matches(".+/WL\\d+")) {
            int count = Integer.parseInt(status.substring(status.indexOf("/") + 3));
            StringBuilder label = new StringBuilder();
            label.append("WL-");
            label.append(count);
            return new Object[]{label.toString(), android.R.color.holo_orange_dark};
        } else if (status.matches(".+/RAC\\d+")) {
            int count = Integer.parseInt(status.substring(status.indexOf("/") + 4));
            StringBuilder label = new StringBuilder();
            label.append("RAC-");
            label.append(count);
            return new Object[]{label.toString(), android.R.color.holo_orange_dark};
        } else {
            // Unrecognized statuses return the caller's original text, not the normalized form, in
            // the default color.
            return new Object[]{rawStatus, Integer.valueOf(R.color.defaultblack)};
        }
    }

    /**
     * Tries one availability source and falls back to the other one, unless the failure
     * is a maintenance, booking or tatkal refusal.
     */
    public final void fetchAvailability(String trainNumber, String sourceCode, String classCode, String dateText, String destCode, String quotaCode) throws Exception {
        // When the "pr_ix_c" preference is absent, the calendar source is tried first; otherwise
        // the fare source goes first. The three refusal exceptions are recognized by name inside
        // the exception text and rethrown without a retry. Any exception from the fallback call
        // propagates to the caller.
        if (TrainUtils.getStringPref(this, "pr_ix_c") == null) {
            try {
                fetchCalendarAvailability(trainNumber, sourceCode, classCode, dateText, destCode, quotaCode);
            } catch (Exception e) {
                e.printStackTrace();
                if (e.toString().contains("MaintenanceException") || e.toString().contains("BookingNotAllowedException") || e.toString().contains("TatkalOutOfDateException")) {
                    throw e;
                }
                fetchAvailabilityByDate(trainNumber, sourceCode, classCode, dateText, destCode, quotaCode);
            }
        } else {
            try {
                fetchAvailabilityByDate(trainNumber, sourceCode, classCode, dateText, destCode, quotaCode);
            } catch (Exception e) {
                e.printStackTrace();
                if (e.toString().contains("MaintenanceException") || e.toString().contains("BookingNotAllowedException") || e.toString().contains("TatkalOutOfDateException")) {
                    throw e;
                }
                fetchCalendarAvailability(trainNumber, sourceCode, classCode, dateText, destCode, quotaCode);
            }
        }
    }

    /**
     * Adds each day of a calendar-style availability response to availabilityByDate. The body is
     * parsed as JSON before any check, so a non-JSON body throws, and fetchAvailability then tries
     * the other source.
     */
    public final void fetchCalendarAvailability(String trainNumber, String sourceCode, String classCode, String dateText, String destCode, String quotaCode) throws Exception {
        JSONArray dayList;
        String availabilityJson = RatingDialogFactory.getAvailabilityJson(trainNumber, sourceCode, dateText, quotaCode, destCode, classCode);
        JSONObject response = new JSONObject(availabilityJson);
        JSONArray optDayList = response.optJSONArray("avlDayList");
        // A response with no day list that mentions maintenance becomes MaintenanceException,
        // which fetchAvailability rethrows rather than falling back.
        if (!availabilityJson.contains("avlDayList") && availabilityJson.contains("maintenance")) {
            throw new Exception("MaintenanceException");
        } else if (!availabilityJson.contains("avlDayList") && availabilityJson.contains("Booking Not allowed")) {
        } else {
            // A response that has no day list and reports a date outside the Tatkal window adds
            // nothing.
            if (availabilityJson.contains("avlDayList") || (!availabilityJson.contains("date is outside the Tatkal") && !availabilityJson.contains("Date outside Tatkal"))) {
                if (optDayList == null) {
                    // Invalid-train and not-running responses are logged together with the request
                    // values and add nothing to the map.
                    if (availabilityJson.contains("valid train number") || availabilityJson.contains("does not run")) {
                        StringBuilder message = new StringBuilder();
                        message.append("error:  request for ");
                        message.append(this.fromStation);
                        message.append(" , ");
                        message.append(this.toStation);
                        message.append(" , ");
                        message.append(dateText);
                        message.append(" , ");
                        message.append(this.quota);
                        message.append(" , ");
                        message.append(this.destinationCode);
                        message.append(" , ");
                        message.append(classCode);
                        message.append(" \n");
                        message.append(availabilityJson);
                        TrainUtils.logMessage(message.toString());
                        return;
                    }
                    // a single day comes as an object instead of an array
                    dayList = new JSONArray();
                    JSONObject singleDay = response.optJSONObject("avlDayList");
                    if (singleDay == null) {
                        return;
                    }
                    dayList.put(singleDay);
                } else {
                    dayList = optDayList;
                }
                // Stores each day's availablityDate text as the key and its availablityStatus as
                // the value.
                for (int i = 0; i < dayList.length(); i++) {
                    JSONObject day = dayList.getJSONObject(i);
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                    this.availabilityByDate.put(day.getString("availablityDate"), day.getString("availablityStatus"));
                }
            }
        }
    }

    /**
     * Reads only the first entry of availabilityClassList. Any missing key throws a JSONException,
     * which fetchAvailability treats as a reason to try the other source.
     */
    public final void fetchAvailabilityByDate(String trainNumber, String sourceCode, String classCode, String dateText, String destCode, String quotaCode) throws Exception {
        String fareJson = RatingDialogFactory.getFareJson(trainNumber, sourceCode, classCode, dateText, destCode, quotaCode);
        JSONObject classAvailability = new JSONObject(fareJson).getJSONObject("data").getJSONArray("availabilityClassList").getJSONObject(0);
        JSONObject charges = classAvailability.getJSONObject("charges");
        int totalFare = (int) charges.getJSONObject("fareInfo").getDouble("totalFare");
        JSONArray availabilities = classAvailability.getJSONArray("availabilities");
        DateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        for (int i = 0; i < availabilities.length(); i++) {
            JSONObject entry = availabilities.getJSONObject(i);
            // Each year-first "date" is reparsed and stored under a day-first dd-MM-yyyy key.
            this.availabilityByDate.put(displayFormat.format(apiFormat.parse(entry.getString("date"))), entry.getString("status"));
        }
    }

    /**
     * Builds the date as yyyyMMdd. The direct request adds the starting station only when
     * fromStation is non-null; the proxy path sends method, train number, start station and date
     * as one JSON string.
     */
    public final void fetchTrainSchedule() throws Exception {
        String response;
        String url;
        String number = this.trainNo;
        String dateText = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(this.journeyDate);
        String startCode = this.fromStation;
        if (!ApiConfig.useProxy) {
            if (startCode != null) {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append("https://www.irctc.co.in/eticketing/protected/mapps1/trnscheduleenquiry/");
                urlBuilder.append(number);
                urlBuilder.append("?journeyDate=");
                urlBuilder.append(dateText);
                urlBuilder.append("&startingStationCode=");
                urlBuilder.append(startCode);
                url = urlBuilder.toString();
            } else {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append("https://www.irctc.co.in/eticketing/protected/mapps1/trnscheduleenquiry/");
                urlBuilder.append(number);
                urlBuilder.append("?journeyDate=");
                urlBuilder.append(dateText);
                url = urlBuilder.toString();
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            httpURLConnection.setRequestProperty("authority", "www.irctc.co.in");
            httpURLConnection.setRequestProperty("accept", "application/json, text/plain, */*");
            httpURLConnection.setRequestProperty("accept-language", "en-GB,en;q=0.9");
            httpURLConnection.setRequestProperty("bmirak", "webbm");
            httpURLConnection.setRequestProperty("cache-control", "no-cache");
            httpURLConnection.setRequestProperty("content-language", "en");
            httpURLConnection.setRequestProperty("DNT", "1");
            httpURLConnection.setRequestProperty("content-type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("greq", String.valueOf(new Date().getTime()));
            httpURLConnection.setRequestProperty("origin", "https://www.irctc.co.in");
            httpURLConnection.setRequestProperty("pragma", "no-cache");
            httpURLConnection.setRequestProperty("referer", "https://www.irctc.co.in/nget/booking/train-list");
            httpURLConnection.setRequestProperty("sec-ch-ua-mobile", "?1");
            httpURLConnection.setRequestProperty("sec-ch-ua-platform", "android");
            httpURLConnection.setRequestProperty("sec-fetch-dest", "empty");
            httpURLConnection.setRequestProperty("sec-fetch-mode", "cors");
            httpURLConnection.setRequestProperty("sec-fetch-site", "same-origin");
            // The User-Agent header is set only when a value is available.
            final String userAgent = TrainUtils.pendingValue;
            if (userAgent != null) {
                httpURLConnection.setRequestProperty("User-Agent", userAgent);
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            String body = "";
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                body = KeyBuilder.concat(body, readLine);
            }
            // The connection is released only after the whole body has been read.
            httpURLConnection.disconnect();
            response = body;
        } else {
            StringBuilder request = new StringBuilder();
            request.append("{\"method\" : \"trnSchedule\" , \"trno\" : \"");
            request.append(number);
            request.append("\" , \"frm\" : \"");
            request.append(startCode);
            request.append("\" , \"jdate\" : \"");
            request.append(dateText);
            request.append("\"   }");
            response = AppUtils.fetchApiResponse(request.toString());
        }
        JSONObject schedule = new JSONObject(response);
        // Proceeds when the body has stationList or does not mention maintenance. A body that has
        // neither still fails, because getJSONArray throws for the missing list.
        if (response.contains("stationList") || !response.contains("maintenance")) {
            JSONArray stationList = schedule.getJSONArray("stationList");
            // Fills a code-to-name map from column 0 and column 1 of the local stdb table. If the
            // read fails, the map is left partial and the names from the response are used for the
            // missing codes.
            HashMap localNames = new HashMap();
            // station names stored locally take precedence over the ones from the response
            DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
            try {
                databaseHelper.openConnection("unf", false, false);
                Iterator it = databaseHelper.queryRows("select * from stdb;").iterator();
                while (it.hasNext()) {
                    String[] row = (String[]) it.next();
                    localNames.put(row[0], row[1]);
                }
                databaseHelper.closeConnection();
            } catch (Exception ignored) {
                databaseHelper.closeConnection();
            }
            for (int i = 0; i < stationList.length(); i++) {
                JSONObject station = stationList.getJSONObject(i);
                String code = station.getString("stationCode");
                String name = station.getString("stationName");
                this.stationCodes.add(code);
                String localName = (String) localNames.get(code);
                if (localName == null) {
                    this.stationNames.add(name);
                } else {
                    this.stationNames.add(localName);
                }
                String departure = station.getString("departureTime");
                String arrival = station.getString("arrivalTime");
                // Arrival and departure are prefixed with the day number, for example "Day-2
                // 10:15".
                StringBuilder arrivalText = new StringBuilder();
                arrivalText.append("Day-");
                arrivalText.append(station.getString("dayCount"));
                arrivalText.append(" ");
                arrivalText.append(arrival);
                this.arrivalTimes.add(arrivalText.toString());
                StringBuilder departureText = new StringBuilder();
                departureText.append("Day-");
                departureText.append(station.getString("dayCount"));
                departureText.append(" ");
                departureText.append(departure);
                this.departureTimes.add(departureText.toString());
                // Stored zero-based, so a dayCount of "2" becomes 1.
                this.dayCounts.add(Integer.valueOf(Integer.parseInt(station.getString("dayCount")) - 1));
            }
            // Each flag is true only when the response value is exactly "Y".
            this.trainRunsOnDay = new boolean[7];
            this.trainRunsOnDay[0] = schedule.getString("trainRunsOnSun").equals("Y");
            this.trainRunsOnDay[1] = schedule.getString("trainRunsOnMon").equals("Y");
            this.trainRunsOnDay[2] = schedule.getString("trainRunsOnTue").equals("Y");
            this.trainRunsOnDay[3] = schedule.getString("trainRunsOnWed").equals("Y");
            this.trainRunsOnDay[4] = schedule.getString("trainRunsOnThu").equals("Y");
            this.trainRunsOnDay[5] = schedule.getString("trainRunsOnFri").equals("Y");
            this.trainRunsOnDay[6] = schedule.getString("trainRunsOnSat").equals("Y");
            return;
        }
        throw new Exception("MaintenanceException");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Holds either the label found in classNames or the code itself when the table has no
        // entry for it.
        Object label;
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        TrainUtils.runInBackground(this);
        setContentView(R.layout.seat_availability_calendar);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm dd MMM yyyy");
        this.activity = this;
        Bundle extras = getIntent().getExtras();
        this.trainNo = extras.getString("trno");
        this.trainName = extras.getString("trname");
        extras.getString("dor");
        this.quota = extras.getString("quota");
        this.classes = extras.getStringArrayList("classes");
        this.fromStation = extras.getString("frm");
        this.toStation = extras.getString("to");
        try {
            // The date uses the "HH:mm dd MMM yyyy" pattern in the default locale. If parsing
            // fails, journeyDate stays null and only a stack trace is printed.
            this.journeyDate = simpleDateFormat.parse(extras.getString("date"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ArrayList classOrder = new ArrayList(classNames.keySet());
        // Sorts the raw codes with a comparator built from the class table's list of codes.
        Collections.sort(this.classes, new ClassOrderComparator(1, classOrder));
        ArrayList classLabels = new ArrayList();
        int size = this.classes.size();
        for (int i = 0; i < size; i++) {
            Object classCode = this.classes.get(i);
            // Known codes become labels, for example "3A" becomes "AC 3 Tier (3A)". Unknown codes
            // are kept as they are.
            if (classNames.containsKey(classCode)) {
                label = classNames.get(classCode);
            } else {
                label = this.classes.get(i);
            }
            classLabels.add((String) label);
        }
        // From here on, classes holds display labels, not codes.
        this.classes = classLabels;
        ((MaterialTextView) findViewById(R.id.trno)).setText(this.trainNo);
        ((MaterialTextView) findViewById(R.id.trname)).setText(this.trainName);
        this.calendarView = findViewById(R.id.calendarView);
        Calendar minDate = Calendar.getInstance();
        minDate.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        Calendar maxDate = Calendar.getInstance();
        maxDate.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        // The selectable range runs from today to four months ahead, in India time.
        maxDate.add(Calendar.MONTH, 4);
        this.calendarView.setMinimumDate(minDate);
        this.calendarView.setMaximumDate(maxDate);
        // The progress bar is made visible before the loader starts and is handed to it.
        final ProgressBar progressBar = findViewById(R.id.prog);
        progressBar.setVisibility(View.VISIBLE);
        new FavouritesLoader(this, new TrainUtils(), progressBar, 1);
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is dismissed before the activity is destroyed, which avoids
        // Android's leaked-window error.
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void refresh(View view) {
        // Runs the refresh work on a new thread, away from the UI thread.
        new Thread(new SeatCalendarRunnable(this, 2)).start();
    }
}
