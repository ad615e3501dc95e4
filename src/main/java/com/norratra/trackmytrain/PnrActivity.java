/*
 * Lets the user look up the status of a 10-digit PNR and shows each result as a card, along with a
 * list of trips saved under "ticket_" preference keys. A PNR can come from the text box, from an
 * explicit "pnr" extra, from shared text or the clipboard, or from every inbox SMS that mentions
 * one. fetchPnrStatus shows a non-cancelable loading dialog and starts a PnrLookupTask on a new
 * thread. showPnr builds the card off the UI thread and hands it to ShowPnrRunnable on the UI
 * thread. showPnr also records the train number, date and stations in fields that seat and track
 * read later, so those buttons act on the last PNR shown.
 */
package com.norratra.trackmytrain;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import test.AlertDialogBuilder;
import test.AlertDialog;
import test.AvailabilityData;
import test.BaseActivity;
import test.CellComparator;
import test.Clock;
import test.ConfirmDialog;
import test.DatabaseHelper;
import test.DialogButtonListener;
import test.DismissAction;
import test.LoadingDialog;
import test.LocaleHelper;
import test.PermissionUtils;
import test.PnrLookupTask;
import test.PrefKeys;
import test.ShareRunnable;
import test.ShowPnrRunnable;
import test.TicketApi;
import test.TrainTicket;
import test.TrainUtils;
import test.TripActionClickListener;

public class PnrActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used as the Context for dialogs and view lookups; showPnr
     * reaches the card container through it, so it must not run before onCreate.
     */
    public PnrActivity thisActivity;

    public MaterialAutoCompleteTextView pnrInput;

    /**
     * Holds the last PNR taken from the input, an intent extra or shared text; load refreshes it
     * from the box before validating.
     */
    public String pnrText;

    /**
     * Refers to the same dialog as TicketApi.sharedDialog, assigned together in onCreate.
     */
    public AlertDialog sharedDialog;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Each fetchPnrStatus call replaces this reference, so after an SMS scan starts several
     * lookups, onDestroy sees only the most recent dialog.
     */
    public LoadingDialog progressDialog;


    /**
     * data holds ten fixed fields (train number, name, from, to, departure, arrival, duration,
     * cancel flag, chart flag, journey date in epoch seconds), followed by one entry per passenger
     * seat. The card is built on the calling thread and only handed to the UI thread at the end.
     */
    public static void showPnr(final PnrActivity context, String[] data, String pnr, final boolean notify) {

        String trno = data[0];
        String trname = data[1];
        String frm = data[2];
        String to = data[3];
        String dep = data[4];
        String arr = data[5];
        String time = data[6];
        String cancel = data[7];
        String chart = data[8];
        String date = data[9];


        // The name in data[1] is kept when the local "unf" database returns the "X" default or the
        // lookup throws; an empty result list also throws at get(0) and ends up there.
        DatabaseHelper db = new DatabaseHelper(context.getApplicationContext());

        try {
            db.openConnection("unf", false, false);
            // sqlEscapeString quotes the number as a literal; LIKE without wildcards then acts as
            // an equality match unless the number itself contains % or _.
            trname = db.queryColumn("select trname from trains where trno like " + DatabaseUtils.sqlEscapeString(trno) + ";", "trname", "X").get(0);
            db.closeConnection();
            if (trname.equals("X")) {

                trname = data[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            trname = data[1];
        }


        // Seats start at index 10, and each becomes its own HTML paragraph: green when the status
        // contains "CNF", red otherwise. Twelve entries give two paragraphs.
        String cnf = "";
        for (int i = 10; i < data.length; i++) {
            String seat = data[i];

            if (seat.contains("CNF")) {

                cnf = cnf + "<p style=\"background-color:#008000 ; \"> &nbsp;" + seat + " </p>";
            } else {

                cnf = cnf + "<p style=\" background-color:red ; \"> &nbsp;" + seat + " </p>";

            }

        }

        LinearLayout container = context.thisActivity.findViewById(R.id.lscontainer);


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The card is inflated without a parent; it is passed to ShowPnrRunnable along with the
        // container.
        View view = inflater.inflate(R.layout.pnritem, null);

        MaterialTextView trname_tv = view.findViewById(R.id.trname);
        trname_tv.setText(trname);

        MaterialTextView trno_tv = view.findViewById(R.id.trno);
        trno_tv.setText(trno);


        MaterialTextView arr_tv = view.findViewById(R.id.tarr);
        arr_tv.setText(arr + "  " + to);


        MaterialTextView dep_tv = view.findViewById(R.id.tdep);
        dep_tv.setText(frm + "  " + dep);


        MaterialTextView time_tv = view.findViewById(R.id.ttime);
        time_tv.setText(time);

        MaterialTextView day_tv = view.findViewById(R.id.day);
        // The date field is in seconds and is scaled to milliseconds. A non-numeric value throws
        // NumberFormatException, which is not caught here, so no card is posted.
        Date journey_date = new Date(Long.parseLong(date) * 1000);
        // showPnr runs on each lookup's own thread, so each call formats with its own copy.
        day_tv.setText(((SimpleDateFormat) context.dayFormat.clone()).format(journey_date));


        TextView tdays = view.findViewById(R.id.tdays);
        tdays.setText(Html.fromHtml(cnf));


        // The cancel text is set only when the flag contains "true"; otherwise the canc view keeps
        // whatever the layout gives it.
        if (cancel.contains("true")) {
            TextView cancel_tv = view.findViewById(R.id.canc);
            cancel_tv.setText("\u26a0 Your Train is Cancelled!");


        }

        TextView chart_tv = view.findViewById(R.id.chart);

        // Only the prepared case forces the view visible and green; the other branch changes the
        // text but leaves visibility as set in the layout.
        if (chart.contains("true")) {

            chart_tv.setVisibility(View.VISIBLE);
            chart_tv.setText("Train Chart is prepared");
            chart_tv.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            chart_tv.setText("Train chart is not prepared yet!");
        }


        TextView pnr_tv = view.findViewById(R.id.pnr);
        pnr_tv.setText("PNR:   " + pnr);

        // These fields are overwritten on every call, so when several lookups run, seat and track
        // use whichever card was built last.
        context.trainNo = trno;
        context.travelDate = Long.parseLong(date);
        context.fromStation = frm;
        context.toStation = to;

        // Stored under "pnr", which onCreate reads to offer this number as an input suggestion.
        TrainUtils.putStringPref(context, "pnr", pnr);


        context.runOnUiThread(new ShowPnrRunnable(0, context, view, container, notify));


    }


    /**
     * Must be called on the UI thread because it builds and shows a dialog. notify is passed
     * unchanged to the lookup task: true for user-entered or intent PNRs, false for the SMS scan.
     */
    public final void fetchPnrStatus(String pnr, boolean notify) {

        progressDialog = new LoadingDialog(thisActivity);

        View customView = thisActivity.getLayoutInflater().inflate(R.layout.alert, null);

        MaterialTextView dialogMessage = customView.findViewById(R.id.alert);
        dialogMessage.setText(R.string.fetching_pnr);

        dialogMessage.setTextColor(thisActivity.getResources().getColor(android.R.color.white));

        progressDialog.controller.customTitleView = customView;
        progressDialog.setCancelable(false);

        progressDialog.show();
        TrainUtils.showAlertDialogSafely(progressDialog);
        TrainUtils.fetchInBackground(thisActivity, "fetched_pnr", pnr);

        // Network work stays off the UI thread. PnrLookupTask receives this activity so it can report
        // the result back.
        PnrLookupTask lookup = new PnrLookupTask(DEFAULT_VALUE, this, pnr, notify);
        // The task holds the same dialog object that onDestroy dismisses if it is still showing.
        lookup.dialog = progressDialog;
        new Thread(lookup).start();
    }


    /**
     * Trip fields filled by showPnr and read by seat and track; before any card is shown they are
     * null, or 0 for travelDate.
     */
    public String trainNo;
    public long travelDate;
    public String fromStation;
    public String toStation;

    /**
     * Never formatted directly; showPnr formats with a clone. The pattern puts two spaces between
     * the weekday and the day number.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE  dd MMM yyyy");

    public void back(View view) {


        finish();
    }

    /**
     * Empties the box and moves the caret back to the start.
     */
    public void clear(View view) {

        pnrInput.setText("");
        pnrInput.setSelection(0);

    }

    /**
     * Without READ_SMS, only the permission dialog is shown; results stays null, so the scan below
     * is skipped. With the permission, every inbox body is read newest first, and each body
     * containing "PNR" starts its own lookup.
     */
    public void fetchpnr(View view) {
        List<String> results = null;

        if (PermissionUtils.checkPermission(thisActivity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            AlertDialogBuilder builder = new AlertDialogBuilder(thisActivity);
            builder.setMessage(R.string.permission_sms);
            builder.setPositiveButton(R.string.ok, new DialogButtonListener(2, this));
            builder.show();
        } else {

            results = new ArrayList<String>();


            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(Telephony.Sms.Inbox.CONTENT_URI, new String[]{Telephony.Sms.Inbox.BODY},
                    null, null, "date DESC");
            int totalSMS = cursor.getCount();
            if (cursor.moveToFirst()) {
                // Iterates by the cursor's count after moving to the first row, reading column 0,
                // which is the only column asked for (BODY).
                for (int i = 0; i < totalSMS; i++) {

                    results.add(cursor.getString(0));

                    cursor.moveToNext();
                }
            }
            cursor.close();

        }


        if (results != null) {
            // A LinkedHashSet drops repeated bodies but keeps newest-first order, so an identical
            // message forwarded twice is looked up once.
            Set<String> set = new LinkedHashSet<>();
            set.addAll(results);
            results.clear();


            results.addAll(set);

            LinearLayout container = thisActivity.findViewById(R.id.lscontainer);


            try {
                // Old cards are cleared before the new lookups add theirs.
                container.removeAllViews();

            } catch (Exception e) {
            }


            for (int i = 0; i < results.size(); i++) {

                if (results.get(i).contains("PNR")) {

                    try {

                        // indexOf gives -1 when "PNR " is absent, so j is 3 exactly in that case,
                        // and the "PNR: " form is tried instead. For "PNR 1234567890 confirmed", j
                        // is 4 and the substring is "1234567890".
                        int j = results.get(i).indexOf("PNR ") + 4;
                        if (j == 3) {
                            j = results.get(i).indexOf("PNR: ") + 5;
                        }
                        // A body shorter than j + 10 throws here; the catch logs the body and
                        // moves on to the next message.
                        String pnr = results.get(i).trim().substring(j, j + 10).trim();

                        // Non-digit text makes parseLong throw, and an all-zero number is skipped;
                        // SMS lookups pass notify as false.
                        if (Long.parseLong(pnr) != 0) {

                            fetchPnrStatus(pnr, false);
                        }
                    } catch (Exception e) {
                        TrainUtils.logMessage(results.get(i));

                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Only the length is checked here; ten characters that are not digits still go to
     * fetchPnrStatus.
     */
    public void load(View view) {

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);


        pnrText = pnrInput.getText().toString();
        if (pnrText.length() == 10) {

            fetchPnrStatus(pnrText, true);

        } else {

            TrainUtils.showRedSnackbar(view, "PNR Should be a valid 10 digit number ", false);
        }




    }

    /**
     * The section starts hidden and becomes visible only if at least one saved ticket loads.
     * Tickets are grouped as ongoing, upcoming and past, each group is sorted with the same
     * comparator, and the groups are shown in that order. The context argument is used for
     * preferences, the database and the click listeners, while views come from this activity.
     */
    public final void showSavedTrips(final Activity context) {

        final LinearLayout allTripsLayout = findViewById(R.id.alltrips);
        final MaterialTextView tripsLabel = findViewById(R.id.headingtrip);

        allTripsLayout.setVisibility(View.GONE);
        tripsLabel.setVisibility(View.GONE);


        List<String> ticketKeys = TrainUtils.getPrefKeysWithPrefix(context, "ticket_");

        List<TrainTicket> presentTrips = new ArrayList<>();
        List<TrainTicket> pastTrips = new ArrayList<>();
        List<TrainTicket> ongoingTrips = new ArrayList<>();
        List<TrainTicket> sortedTickets = new ArrayList<>();

        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE dd MMM HH:mm");

        // The 12-hour "h:mm a" pattern is used when no "ampm" preference exists; any stored value
        // keeps the 24-hour pattern. For example, 14:05 shows as "2:05 PM" in 12-hour form.
        String ampm = TrainUtils.getStringPref(PrefKeys.getContext(), "ampm");
        if (ampm == null) {
            dateFormatter = new SimpleDateFormat("EEE dd MMM h:mm a");
        }



        for (String key : ticketKeys) {

            // strip the "ticket_" prefix
            String pnr = key.substring(7);

            TrainUtils.logMessage(pnr);
            TrainTicket trainTicket = TicketApi.loadSavedTicket(context, pnr);

            // Keys whose ticket fails to load are skipped.
            if (trainTicket != null) {


                boolean isExpired = false;
                boolean isOngoing = false;

                long currentTime = Clock.now();
                Date arrivalTime = trainTicket.arrivalTime;

                if (arrivalTime != null) {
                    // 60*60*1000*5 is 18,000,000 ms (five hours), which fits in an int. A trip is
                    // ongoing from departure until five hours after arrival and expired after
                    // that. At exactly arrival plus five hours it is neither, so it counts as
                    // upcoming. A ticket with no arrival time always counts as upcoming.
                    if (currentTime > (trainTicket.journeyTime.getTime()) && currentTime < (arrivalTime.getTime() + (60 * 60 * 1000 * 5))) {
                        isOngoing = true;
                    }

                    if (currentTime > (arrivalTime.getTime() + (60 * 60 * 1000 * 5))) { // IF FIVE HOURS HAVE PASSED AFTER ARRIVAL TIME OF TRAIN, MAKE TRIP INACTIVE
                        isExpired = true;

                    }
                }

                if (isExpired) {
                    pastTrips.add(trainTicket);
                } else if (isOngoing) {
                    ongoingTrips.add(trainTicket);
                } else {
                    presentTrips.add(trainTicket);
                }
            }

        }

        // Sorting applies within each group only; concatenation order decides the group order.
        CellComparator tripComparator = new CellComparator(6);
        Collections.sort(ongoingTrips, tripComparator);
        Collections.sort(presentTrips, tripComparator);
        Collections.sort(pastTrips, tripComparator);

        sortedTickets.addAll(ongoingTrips);
        sortedTickets.addAll(presentTrips);
        sortedTickets.addAll(pastTrips);



        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (sortedTickets.size() > 0) {

            allTripsLayout.removeAllViews();
            allTripsLayout.setVisibility(View.VISIBLE);
            tripsLabel.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            float scale = getResources().getDisplayMetrics().density;
            // Converts a 14 dp top margin to pixels; at density 2.0 this is 28 px, and a
            // fractional result is truncated.
            int dpAsPixels = (int) (scale * 14);

            params.setMargins(0, dpAsPixels, 0, 0);

            // One database connection serves every card in the loop and is closed after the last
            // one.
            DatabaseHelper db = new DatabaseHelper(context);
            db.openConnection("unf", false, false);

            String arrStation;
            for (final TrainTicket ticket : sortedTickets) {

                final View card = inflater.inflate(R.layout.trip_miniitem, null);

                arrStation = PNRDisplayActivity.getStationName(db, ticket.arrStation);

                MaterialTextView pnrField = card.findViewById(R.id.pnrfield);
                pnrField.setText("PNR : " + ticket.pnr);

                MaterialTextView trNo = card.findViewById(R.id.trno);
                trNo.setText(ticket.trainNumber);
                MaterialTextView trName = card.findViewById(R.id.trname);

                String name = PNRDisplayActivity.getTrainName(db, ticket.trainNumber, ticket.trainName);



                trName.setText(name);

                MaterialTextView date = card.findViewById(R.id.date);
                date.setText(dateFormatter.format(ticket.journeyTime));

                MaterialTextView dest = card.findViewById(R.id.destn);
                dest.setText("Trip to " + arrStation);

                // The same listener class handles a tap on the card and on its delete button; the
                // last argument tells the two apart.
                card.setOnClickListener(new TripActionClickListener(this,context, ticket, 0));

                card.findViewById(R.id.delete).setOnClickListener(new TripActionClickListener(this,context, ticket, 1));

                allTripsLayout.addView(card, params);

            }
            db.closeConnection();


        }


    }

    /**
     * thisActivity is set before anything reads it, and pnrInput is looked up only after
     * setContentView. The static dialog is rebuilt here for every new instance.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());




        thisActivity = this;

        setContentView(R.layout.pnr_activity);


        pnrInput = findViewById(R.id.pnr);
        pnrText = pnrInput.getText().toString();


        // This dialog is kept in a static field; it is made anew for each instance of the
        // activity, so it always shows in the window of the screen that is open.
        TicketApi.sharedDialog = new AlertDialogBuilder(thisActivity).create();
        sharedDialog = TicketApi.sharedDialog;



        // The suggestion list holds just one entry: the PNR most recently shown by showPnr.
        if (TrainUtils.getStringPref(thisActivity, "pnr") != null) {

            TrainUtils.logMessage("received: " + TrainUtils.getStringPref(thisActivity, "pnr"));

            List<String> history = new ArrayList<>();

            history.add(TrainUtils.getStringPref(thisActivity, "pnr"));

            ArrayAdapter<String> adapter;

            adapter = new ArrayAdapter<>(this,
                    R.layout.suggestitem, history);

            pnrInput.setAdapter(adapter);

            // AutoCompleteTextView treats a threshold of 0 or less as 1, so the suggestion appears
            // after the first typed character.
            pnrInput.setThreshold(0);


        }

    }

    @Override
    public final  void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }

        super.onDestroy();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked; whenever READ_SMS is now granted, the sst view's click is
        // fired again so the user doesn't have to tap twice.
        if (PermissionUtils.checkPermission(thisActivity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            findViewById(R.id.sst).performClick();
        }
    }

    @Override
    public final  void onResume() {
        super.onResume();

        try {
            // Runs on every return to the screen so the list reflects tickets added or deleted
            // elsewhere; any failure is only printed, so the screen still opens.
            showSavedTrips(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ensures the launching intent is handled once, on the first focus gain only; later focus
     * returns, such as after a dialog closes, do not repeat the lookup.
     */
    public boolean intentHandled = false;

    @Override
    public final  void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!intentHandled) {
                intentHandled = true;

                //Handling Intents
                Intent intent = getIntent();

                Bundle extras = intent.getExtras();

                // An explicit "pnr" extra takes priority over shared text and the clipboard;
                // spaces are removed before the 10-character check.
                if (extras != null && extras.getString("pnr") != null) {

                    //Intent Shortcuts

                    String pnr = extras.getString("pnr").replaceAll(" ", "");

                    if (pnr.length() == 10) {

                        pnrInput.setText(pnr);
                        pnrText = pnr;
                        fetchPnrStatus(pnr, true);
                    } else {

                        TrainUtils.showRedSnackbar(pnrInput, "PNR Should be a valid 10 digit number ", false);
                    }

                } //Intent Shortcuts Handling Ends



                else {



                    // Text from an ACTION_SEND share is used when present; otherwise the clipboard
                    // is checked instead.
                    String sharedText = null;
                    //Handling Shared PNR messages
                    try {
                        Intent shareIntent = getIntent();
                        String action = shareIntent.getAction();
                        String type = shareIntent.getType();

                        if (Intent.ACTION_SEND.equals(action) && type != null) {

                            sharedText = shareIntent.getStringExtra(Intent.EXTRA_TEXT);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    String pnr;
                    try {
                        //IF NO SMS HAS BEEN SHARED THEN TRY FETCHING CLIPBOARD TEXT
                        String text = (sharedText == null ? TrainUtils.getClipboardText(this) : sharedText).replaceAll(" ", "");

                        // After spaces are removed, "PNR: 1234567890" becomes "PNR:1234567890",
                        // and the ten characters after the prefix are taken. Prefixed text that is
                        // too short throws, and the method returns quietly.
                        if (text.startsWith("PNR-") || text.startsWith("PNR:")) {

                            text = text.substring(4, 14);
                        }


                        if (text.length() != 10) { //NO PNR FOUND IN SHARED TEXT
                            return;
                        }

                        // The round trip through Long rejects non-digit text and drops leading
                        // zeros, so "0123456789" becomes the 9-digit "123456789".
                        pnr = String.valueOf(Long.parseLong(text));

                    } catch (Exception e) {

                        e.printStackTrace();
                        return;
                    }

                    // Shared text is looked up at once. Clipboard text only triggers a Yes/No
                    // prompt, and only when no "ticket_" key exists for that PNR.
                    if (sharedText != null) {

                        pnrText = pnr;
                        pnrInput.setText(pnr);
                        fetchPnrStatus(pnr, true);
                    } else { //CHECKING IF EXISTS
                        if (!TrainUtils.getPrefKeysWithPrefix(thisActivity, "ticket_").contains("ticket_" + pnr)) {

                            String message = "Do you want to search PNR Status of \n" + pnr;
                            AvailabilityData positiveAction = new AvailabilityData(this, 27, pnr);
                            DismissAction negativeAction = new DismissAction(16);
                            ConfirmDialog confirmDialog = new ConfirmDialog(thisActivity, message, null, false, false);
                            confirmDialog.negativeAction = negativeAction;
                            confirmDialog.setupButtons();
                            confirmDialog.hasNegative = true;
                            confirmDialog.negativeButton.setText("No");
                            confirmDialog.positiveAction = positiveAction;
                            confirmDialog.setupButtons();
                            confirmDialog.positiveButton.setText("Yes");
                            confirmDialog.show();

                        }

                    }
                }
            }
        }
    }

    /**
     * Reads the coach layout, name, reversal and rake for trainNo, the train of the last card
     * shown, and opens the coach screen. Any failure, such as no matching row making get(0) throw,
     * closes the connection and does nothing else.
     */
    public void seat(View view) {

        DatabaseHelper db = new DatabaseHelper(thisActivity);
        try {
            db.openConnection("unf", false, false);

            String data = "select coach,trname,reversal,rake from trains where trno like " + DatabaseUtils.sqlEscapeString(trainNo) + ";";

            List<String[]> details = db.queryRows(data);

            String[] row = details.get(0);

            db.closeConnection();

            String coachdata = row[0];
            String trname = row[1];
            String reversal = row[2];
            String rake = row[3];

            TrainInfoActivity.openCoachScreen(String.valueOf(trainNo), trname, this, rake, coachdata, reversal, null);


        } catch (Exception e) {
            db.closeConnection();
        }

    }

    /**
     * Shows the bottom title and hides the share row and tr before ShareRunnable runs. post queues
     * the runnable on the UI thread, so it runs after this handler returns and the visibility
     * changes can take effect.
     */
    public void share(View view) {

        final View titleShare = findViewById(R.id.bottomtitle);
        titleShare.setVisibility(View.VISIBLE);

        final View container = findViewById(R.id.pnritem);

        final View shareRow = findViewById(R.id.sharerow);

        final View tr = findViewById(R.id.tr);

        shareRow.setVisibility(View.GONE);
        tr.setVisibility(View.GONE);

        titleShare.post(new ShareRunnable(this, container, titleShare, shareRow, tr));


    }

    /**
     * Hands the last shown trip to TrainStatusActivity; pnr_date is in epoch seconds as parsed
     * from the lookup data, and is 0 if no card has been shown.
     */
    public void track(View view) {

        TrainUtils.logMessage(trainNo);

        Intent intent = new Intent(this, TrainStatusActivity.class);

        intent.putExtra("trno", trainNo);
        intent.putExtra("pnr_date", travelDate);
        intent.putExtra("pnr_frm", fromStation);
        intent.putExtra("destn", toStation);


        PnrActivity.this.startActivity(intent);
    }

}
