/*
 * Shows one train's details taken from the launching Intent's extras, and offers actions that each
 * log an event through TrainUtils.fetchInBackground before opening another screen, a dialog, a
 * mail chooser or a share sheet. onCreate must run first, because it fills trainNo, trainName,
 * reversals, coachData, rakeType and the activity self-reference that the click handlers read. The
 * static openCoachScreen and openTrainMap take the Activity as an argument, so other screens can
 * call them too. openCoachScreen either starts CoachActivity with cleaned coach data or, when
 * coach data is missing, shows one of four confirm dialogs whose Yes button goes to a chart
 * listener.
 */
package com.norratra.trackmytrain;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import test.AlertController;
import test.AlertDialog;
import test.AlertDialogBuilder;
import test.ApiConfig;
import test.BaseActivity;
import test.ClickDispatcher;
import test.DatabaseHelper;
import test.ScreenDialogListener;
import test.IrctcChartListener;
import test.LocaleHelper;
import test.SubTypeClickListener;
import test.TrainUtils;

public class TrainInfoActivity extends BaseActivity {

    public MaterialTextView infoText;
    public String trainNo;
    public String trainName;
    /**
     * reversals, coachData and rakeType hold the raw extras strings, brackets included;
     * openCoachScreen strips the brackets itself.
     */
    public String reversals;
    public String coachData;
    public String rakeType;
    public String inaugural;
    /**
     * Points back to this instance once onCreate sets it; complaint, helpline, map, share and
     * trainchart read it, so they must not run before onCreate.
     */
    public TrainInfoActivity activity;
    /**
     * Holds the notice text; onCreate hides it unless the alert extra contains "covid".
     */
    public MaterialTextView alertView;

    /**
     * Used only by mail to stamp the feedback body to the millisecond; the English locale keeps
     * the output the same whatever the device locale is.
     */
    public final SimpleDateFormat timestampFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * coachData and reversals arrive as list-like strings such as "[A1, B2]", which become
     * "A1,B2", and the texts "not available" and "no reversals" mark missing data. Three flags
     * pick the result. Present coach data always starts CoachActivity. Missing coach data shows
     * one of four dialogs, chosen by whether reversals and the rake type are known. pList is
     * forwarded as is and may be null, as coach passes it.
     */
    public static void openCoachScreen(final String trainNo,
                                       final String trainName, final Activity activity, final String rakeType,
                                       final String coachData, final String reversals,
                                       ArrayList<String> pList) {

        // Created before the branch is chosen and shared by every dialog branch as the Yes
        // handler; the CoachActivity path does not use it.
        IrctcChartListener chartListener = new IrctcChartListener(activity, 1);
        final Intent intent = new Intent(activity,
                CoachActivity.class);

        // Trimmed so the "[not available]" and "Unknown" checks below still match when there are
        // surrounding spaces.
        final String rakeString = rakeType.trim();
        // Example: "[S1, S2, B1]" becomes "S1,S2,B1". Only the comma-space pair is collapsed, so
        // other spacing stays as it is.
        String coaches = coachData.replace("[", "").replace("]", "")
                .replaceAll(", ", ",");
        String reversalCodes = reversals.replace("[", "").replace("]", "")
                .replaceAll(", ", ",");
        String reversalNames = "";
        // Compared after the brackets are stripped, so these sentinels are bare words; rakeString
        // keeps its brackets and is matched against "[not available]".
        boolean noReversals = reversalCodes.equals("not available") || reversalCodes.equals("no reversals") ? true
                : false;
        boolean noCoachData = coaches.equals("not available");
        boolean rakeUnknown = rakeString.equals("[not available]")
                || rakeString.equals("Unknown") ? true : false;
        ConcurrentHashMap<String, String[]> reportMap = new ConcurrentHashMap<>();
        try {
            // The lookup runs even when noReversals is true; in that case the names built here are
            // never put into the Intent or a message.
            String[] codes = reversalCodes.split(",");
            DatabaseHelper db = new DatabaseHelper(activity);
            db.openConnection("unf", false, false);

            // Replace each station code by its station name where one is known
            for (final String code : codes) {
                // The code treats "X" in the first slot as no match, which keeps the code itself.
                // Single quotes are doubled so the SQL literal stays intact. Example: for "AB,CD"
                // where only AB is found, the result is AB's name, then ",CD".
                ArrayList<String> names = db
                        .queryColumn(
                                "select stname from stdb where stcode like '"
                                        + code.replace("'", "''") + "';",
                                "stname", "X");

                String name = code;
                if (!names.get(0).equals("X")) {
                    name = names.get(0);
                }
                reversalNames += name + ",";

            }
            db.closeConnection();
            // Drops the trailing comma from the last append. If anything above throws, the
            // exception is caught and reversalNames keeps whatever was built so far.
            reversalNames = reversalNames.substring(0, reversalNames.length() - 1);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Absent reversals are sent as the literal string "null", not as a missing extra.
        if (!noCoachData) {
            if (!noReversals)
                intent.putExtra("reversals", reversalNames);
            else
                intent.putExtra("reversals", "null");
            intent.putExtra("rake", rakeString);
            intent.putExtra("coach", coaches);
            intent.putExtra("trno", trainNo);
            intent.putExtra("trname", trainName);
            intent.putExtra("plist", pList);
            activity.startActivity(intent);
        } else if (noCoachData && !noReversals && !rakeUnknown) {


            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            String message = "Coach Data is unavailable for this train.\n But it is known that this Train uses "
                    + rakeString
                    + " Type of Rake and it reverses its coach positions at "
                    + reversalNames
                    + ".\n \n You may get coach details by checking IRCTC Online Charts.\n"
                    + "But it is not guaranteed that you can always get details there.\n\n"
                    + "In that case please check coach positions from your boarding station itself.\n\n"
                    + "Do you want to proceed to IRCTC Online Charts?";
            // The message is written straight onto the builder's params. Yes hands off to the
            // chart listener and No has no listener.
            builder.params.message = message;
            builder.setPositiveButton("Yes", chartListener);
            builder.setNegativeButton("No", null);
            builder.show();

        }
        else if (noCoachData && !noReversals && rakeUnknown) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            String message = "Coach Data and Rake type is unavailable for this train.\n But it is known that this Train reverses its coach positions at "
                    + reversalNames
                    + ".\n \n You may get coach details by checking IRCTC Online Charts.\n"
                    + "But it is not guaranteed that you can always get details there.\n\n"
                    + "In that case please check coach positions from your boarding station itself.\n\n"
                    + "Do you want to proceed to IRCTC Online Charts?";

            builder.params.message = message;
            builder.setPositiveButton("Yes", chartListener);
            builder.setNegativeButton("No", null);
            builder.show();
        } else if (noCoachData && noReversals && !rakeUnknown) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            String message = "Coach Data is unavailable for this train.\n But it is known that this train uses "
                    + rakeString
                    + " Type of Rake. \n \n You may get coach details by checking IRCTC Online Charts.\n"
                    + "But it is not guaranteed that you can always get details there.\n\n"
                    + "In that case please check coach positions from your boarding station itself.\n\n"
                    + "Do you want to proceed to IRCTC Online Charts?";
            builder.params.message = message;

            builder.setPositiveButton("Yes", chartListener);
            builder.setNegativeButton("No", null);
            builder.show();
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            String message = "Coach Data is unavailable for this train.\n \n You may get coach details by checking IRCTC Online Charts"
                    + " But it is not guaranteed that you can always get details there.\n\n"
                    + "In that case please check coach positions from your boarding station itself.\n\n"
                    + "Do you want to proceed to IRCTC Online Charts?";
            builder.params.message = message;

            builder.setPositiveButton("Yes", chartListener);
            builder.setNegativeButton("No", null);
            builder.show();
        }

    }

    /**
     * Opens the train map in WebActivity as a POST. Today's date is formatted as a two-digit day,
     * an English three-letter month and a four-digit year. The parameters are appended with "&",
     * so trainMapUrl must already hold a query string. The "post" extra only needs to be present,
     * because WebActivity switches to postUrl whenever it is non-null.
     */
    public static void openTrainMap(Activity context, String trainNo) {
        final DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        final String today = df.format(new Date());
        final Intent i = new Intent(context, WebActivity.class);
        TrainUtils.fetchInBackground(context, "viewed_train_map", trainNo);

        i.putExtra("post", "yes");
        i.putExtra("url",
                ApiConfig.trainMapUrl + "&trainNo=" + trainNo
                        + "&trainStartDate=" + today);
        context.startActivity(i);
    }

    /**
     * Passes null for pList; the fields it reads are set in onCreate.
     */
    public void coach(final View view) {
        TrainUtils.fetchInBackground(this, "opened_coach", trainNo);
        openCoachScreen(trainNo, trainName, this,
                rakeType, coachData, reversals, null);

    }

    /**
     * Shows a disclaimer dialog with a custom title and one centred "I Understand" button. The
     * message goes into the controller's field and, if the message view already exists, straight
     * into that view too.
     */
    public void complaint(final View view) {
        TrainUtils.fetchInBackground(activity, "complaint", "");
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        AlertDialog alert = builder.create();
        View titleView = activity.getLayoutInflater()
                .inflate(R.layout.alert, null);


        TextView titleText = titleView.findViewById(R.id.alert);
        titleText.setText(R.string.disclaimer);
        titleText.setTextColor(activity.getResources().getColor(android.R.color.white));
        final AlertController alertController = alert.controller;


        alertController.customTitleView = titleView;
        String message = getString(R.string.disclaimer_content) + " \ud83d\ude42 \n";
        alertController.message = message;
        TextView messageView = alertController.messageView;
        if (messageView != null) {
            messageView.setText(message);
        }
        ScreenDialogListener understoodListener = new ScreenDialogListener(7, this);

        alert.setButton(DialogInterface.BUTTON_POSITIVE, "I Understand", understoodListener);
        alert.show();
        Button positiveButton = alertController.positiveButton;
        // This and the layout changes below come after show(), so they act on the buttons the
        // dialog has built.
        positiveButton.setTextColor(getResources().getColor(R.color.newblue));


        LinearLayout parent = (LinearLayout) positiveButton.getParent();
        parent.setGravity(Gravity.CENTER_HORIZONTAL);

        // Hiding child 1 of the button bar lets the one button sit in the centre; the index ties
        // this to the bar's child order.
        View leftSpacer = parent.getChildAt(1);
        leftSpacer.setVisibility(View.GONE);


    }

    /**
     * Loads a page bundled in the app's assets; no "post" extra is set, so WebActivity uses
     * loadUrl.
     */
    public void helpline(final View view) {
        TrainUtils.fetchInBackground(activity, "viewed_helpline", "");
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "file:///android_asset/helpline.html");
        startActivity(intent);
    }

    /**
     * Opens an email chooser prefilled with the train number, a timestamp and the versionCode.
     * Each part of the mailto URI is encoded separately so that spaces and newlines in the subject
     * and body survive. The chooser opens only when some app can handle ACTION_SENDTO; otherwise
     * nothing happens. NameNotFoundException from the own-package lookup passes to the caller.
     */
    public void mail(final View v) throws PackageManager.NameNotFoundException {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        PackageManager manager = getPackageManager();
        PackageInfo info = manager.getPackageInfo(
                this.getPackageName(), 0);
        final int versionCode = info.versionCode;
        final String body = "Train No: " + trainNo + " Time: "
                + timestampFormat.format(new Date()) + " App version: "
                + versionCode + "\n Write Your Issue here...\n";

        intent.setData(Uri.parse("mailto:" + Uri.encode(ApiConfig.feedbackEmail) + "?subject="
                + Uri.encode("feedback for TMT v" + versionCode)
                + "&body=" + Uri.encode(body)));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "Send feedback"));
        }
    }

    /**
     * Reads the activity field, so onCreate must have run.
     */
    public void map(final View v) {
        openTrainMap(activity, trainNo);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.info_activity);
        activity = this;
        TrainUtils.runInBackground(this);
        final Bundle extras = getIntent().getExtras();

        // getExtras is used without a null check, and runsondays, runsondates, type and alert are
        // trimmed or tested directly, so the launching Intent must supply them.
        trainNo = extras.getString("trno");
        TrainUtils.fetchInBackground(activity, "train_info", trainNo);
        trainName = extras.getString("trname");
        String days = extras.getString("runsondays").trim();
        String valid = extras.getString("runsondates").trim();
        reversals = extras.getString("reversals");
        coachData = extras.getString("coach");
        rakeType = extras.getString("rake");
        inaugural = extras.getString("inaugural");
        String alert = extras.getString("alert");
        String type = extras.getString("type").trim();
        String url = extras.getString("wiki");

        MaterialButton wikiButton;
        boolean showStatus = extras.getBoolean("show_status");

        final MaterialTextView nameText = findViewById(R.id.trname);
        nameText.setText(trainName);
        final MaterialTextView numberText = findViewById(R.id.trno);
        numberText.setText(trainNo);


        this.infoText = findViewById(R.id.vtext);
        alertView = findViewById(R.id.alert);
        String runFiltered = "";
        // days is a seven-character mask that starts on Monday, with '1' for each running day.
        // Example: "1010100" gives "Mon Wed Fri ", and "1111111" goes straight to "All days". The
        // mask must hold at least seven characters.
        if (days.equals("1111111")) {
            runFiltered = "All days";
        } else {
            char[] runDays = days.toCharArray();

            if (runDays[0] == '1') {
                runFiltered = "Mon ";
            }
            if (runDays[1] == '1') {

                runFiltered = runFiltered.concat("Tues ");
            }
            if (runDays[2] == '1') {
                runFiltered = runFiltered + "Wed ";
            }
            if (runDays[3] == '1') {
                runFiltered = runFiltered + "Thurs ";
            }
            if (runDays[4] == '1') {
                runFiltered = runFiltered + "Fri ";
            }
            if (runDays[5] == '1') {
                runFiltered = runFiltered + "Sat ";
            }
            if (runDays[6] == '1') {
                runFiltered = runFiltered + "Sun ";
            }

        }


        // Map the train type code to a readable name
        if (type.equals("MSPC"))
            type = "Mail Express Special";
        // Each check runs in turn on the current value; a code that matches none of them is shown
        // as given.
        if (type.equals("HSP"))
            type = "Holiday Special";
        if (type.equals("DRNT"))
            type = "Duronto";
        if (type.equals("LUX"))
            type = "Luxury";
        if (type.equals("PEXP"))
            type = "Parcel Express";
        if (type.equals("MEX"))
            type = "Mail Express";
        if (type.equals("MSPC"))
            type = "Mail Express Special";

        if (type.equals("PRUM"))
            type = "Premium";
        if (type.equals("PAS"))
            type = "Passenger";
        if (type.equals("JSH"))
            type = "Janashatabdi";

        if (type.equals("RAJ"))
            type = "Rajadhani";
        if (type.equals("PSPC"))
            type = "Passeneger Special";
        if (type.equals("RBUS"))
            type = "Rail Bus";

        if (type.equals("SUF"))
            type = "Super Fast";
        if (type.equals("SUB"))
            type = "Sub Urban";
        if (type.equals("SSPC"))
            type = "Sub Urban Special";
        if (type.equals("ELEC"))
            type = "Election Special";

        if (type.equals("SHT"))
            type = "Shatabdi";

        if (type.equals("SUVD"))
            type = "Suvidha";
        if (type.equals("VNDB"))
            type = "VandeBharat";
        if (type.equals("TEJ"))
            type = "Tejas";

        if (type.equals("TRST"))
            type = "Tourist";

        if (type.equals("GBR"))
            type = "Garibrath";
        if (type.equals("TOD"))
            type = "Train On Demand";
        if (type.equals("MEMU"))
            type = "MEMU";
        if (type.equals("DMU"))
            type = "DMU";
        alertView.setBackgroundColor(getResources().getColor(android.R.color.white));
        String info = "Train Type    : " + type + "\n\nDays of Run : "
                + runFiltered;
        // The inauguration line is left out when the extra is null or "Unknown".
        if (inaugural != null && !inaugural.equals("Unknown"))
            info = info + "\n\nThis Train is Inaugurated on " + inaugural;

        // Every occurrence of "Valid" is removed, and the rest is appended as it is.
        if (valid != null && !valid.trim().equals("")) {
            info += "\n\nIt Runs " + valid.replace("Valid", "");
        }
        infoText.setText(info);

        // contains is case-sensitive, so only the lowercase "covid" shows the notice.
        if (alert.trim().contains("covid")) {
            String alertString = "As per Orders of Central Government,"
                    + "Currently Only Special Trains are Running and this Train is cancelled Till further Notice";

            alertView.setText(alertString);
        } else alertView.setVisibility(View.GONE);


        // The wiki button is made visible only when a wiki URL was passed; the click listener
        // receives that URL.
        if (url != null) {

            wikiButton = findViewById(R.id.wikibutton);
            wikiButton.setVisibility(View.VISIBLE);
            wikiButton.setOnClickListener(new SubTypeClickListener(this, 6, url));

        }

        // A missing show_status extra reads as false. When it is true, a status button appears and
        // the helpline and complaint buttons are hidden.
        if (showStatus) {

            MaterialButton statusButton = findViewById(R.id.status_button);
            statusButton.setVisibility(View.VISIBLE);
            statusButton.setOnClickListener(new ClickDispatcher(12, this));


            findViewById(R.id.helpline_button).setVisibility(View.GONE);
            findViewById(R.id.complaint_button).setVisibility(View.GONE);

        }
    }


    /**
     * Sent straight to startActivity without a chooser, unlike mail.
     */
    public void share(final View view) {
        TrainUtils.fetchInBackground(activity, "shared_app", "");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Try out this Awesome App on Play Store: "
                + ApiConfig.playStoreUrl);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Opens the configured chart URL in WebActivity as a normal load.
     */
    public void trainchart(final View view) {
        TrainUtils.fetchInBackground(activity, "opened_irctc_chart", trainNo);
        final Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", ApiConfig.chartUrl);
        startActivity(intent);
    }


}
