/*
 * Shows a train ticket handed in through the launching intent. On creation the activity saves a
 * serialized copy of the ticket to preferences, then fills the screen with journey times, station
 * and train names, chart state, platforms, data age, passenger rows and a QR code of the ticket's
 * web link. Station and train names come from a local database through the static getStationName
 * and getTrainName, which populateDetails calls while it holds the connection open. The button
 * handlers copy the PNR, share a screenshot, open the tracking or coach screens, show a
 * disclaimer, or start a background refresh behind a non-cancelable loading dialog that onDestroy
 * dismisses.
 */
package com.norratra.trackmytrain;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.textview.MaterialTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import test.AlertController;
import test.AlertDialog;
import test.AlertDialogBuilder;
import test.ApiConfig;
import test.BaseActivity;
import test.Clock;
import test.DatabaseHelper;
import test.ScreenDialogListener;
import test.LoadingDialog;
import test.LocaleHelper;
import test.Passenger;
import test.PrefKeys;
import test.QrBitMatrix;
import test.QrEncoder;
import test.RefreshTask;
import test.TrainStatusClient;
import test.TrainTicket;
import test.TrainUtils;

public class PNRDisplayActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts, inflaters and database
     * helpers.
     */
    public PNRDisplayActivity activity;
    public String pnr;
    /**
     * Created in refresh and dismissed in onDestroy if it is still showing.
     */
    public LoadingDialog refreshDialog;
    public TrainTicket ticket;

    /**
     * Reads only the ticket and pnr fields, so onCreate must set them first. Views whose data is
     * missing, such as a null arrival time or platform "0", keep the text from the layout.
     */
    public final void populateDetails(){
        DatabaseHelper myDbHelper = new DatabaseHelper(activity);
        // The connection stays open just for the four name lookups below and is closed right after
        // them.
        myDbHelper.openConnection("unf",false ,false );
        DateFormat dateFormat = new SimpleDateFormat("EEE dd MMM HH:mm");
        // A missing "ampm" preference switches to a 12-hour clock, for example "2:30 PM" instead
        // of "14:30". Any stored value keeps the 24-hour pattern.
        String time = TrainUtils.getStringPref(PrefKeys.getContext(),"ampm");
        if(time == null )
            dateFormat = new SimpleDateFormat("EEE dd MMM h:mm a");
        ((MaterialTextView) findViewById(R.id.pnr)).setText("PNR : "+ticket.pnr);
        ((MaterialTextView) findViewById(R.id.depdate)).setText(dateFormat.format(ticket.journeyTime));
        if(ticket.arrivalTime != null)
            ((MaterialTextView) findViewById(R.id.arrdate)).setText(dateFormat.format(ticket.arrivalTime));
        ((MaterialTextView) findViewById(R.id.fromstn)).setText(ticket.depStation);
        ((MaterialTextView) findViewById(R.id.tostn)).setText(ticket.arrStation);
        ((MaterialTextView) findViewById(R.id.from)).setText(getStationName(myDbHelper,ticket.depStation));
        ((MaterialTextView) findViewById(R.id.to)).setText(getStationName(myDbHelper,ticket.arrStation));
        ((MaterialTextView) findViewById(R.id.trno)).setText(ticket.trainNumber);
        ((MaterialTextView) findViewById(R.id.trname)).setText(getTrainName(myDbHelper,ticket.trainNumber,ticket.trainName));
        myDbHelper.closeConnection();
        if(ticket.prepared){
            ((MaterialTextView) findViewById(R.id.chartprep)).setTextColor(getResources().getColor(R.color.green));
            ((MaterialTextView) findViewById(R.id.chartprep)).setText("Chart is Prepared");
        }
        else{
            ((MaterialTextView) findViewById(R.id.chartprep)).setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
            ((MaterialTextView) findViewById(R.id.chartprep)).setText("Chart is Not Prepared Yet");
        }

        if(ticket.depPlatform != null && !ticket.depPlatform.equals("0"))
            ((MaterialTextView) findViewById(R.id.deppf)).setText("PF "+ticket.depPlatform);

        if(ticket.arrPlatform != null && !ticket.arrPlatform.equals("0"))
            ((MaterialTextView) findViewById(R.id.arrpf)).setText("PF "+ticket.arrPlatform);

        // Whole minutes since the last update, found by integer division. For example, 150000 ms
        // gives 2, so the text reads "Updated" plus the formatted 2 minutes. Anything under 60000
        // ms, or a negative gap, gives 0 or less and shows "Updated Just Now".
        int minutes = (int) ((Clock.now() - ticket.updateTime.getTime())/ (1000 * 60));
        if ( minutes >= 1) {
            findViewById(R.id.updt).setVisibility(View.VISIBLE);
            ((MaterialTextView) findViewById(R.id.updt)).setText("Updated " + TrainStatusClient.formatDurationLong(minutes,"days") + " Ago");
        } else {
            findViewById(R.id.updt).setVisibility(View.VISIBLE);
            ((MaterialTextView) findViewById(R.id.updt)).setText("Updated Just Now");
        }

        TableLayout table = findViewById(R.id.container);

        // Only as many rows are filled as both the table and the passenger list allow. Row i+1 is
        // used because row 0 is the header, so the table holds one passenger row fewer than its
        // children.
        for (int i = 0 ; i < Math.min(table.getChildCount() - 1,ticket.passengers.size()) ;i++){
            TrainUtils.logMessage(i);
            Passenger passenger = (Passenger) ticket.passengers.get(i);
            String name = "Passenger "+(i+1);
            // The detailed label needs both age and gender. If either is null, the row falls back
            // to "Passenger 1", "Passenger 2" and so on.
            if(passenger.age != null && passenger.gender != null){
                name = passenger.name + " ("+passenger.gender+" "+passenger.age+")";
            }
            // Row 0 is the table header, passenger rows start at 1
            TableRow row = (TableRow) table.getChildAt(i+1);
            row.setVisibility(View.VISIBLE);
            ((MaterialTextView) row.findViewById(R.id.name)).setText(name);
            MaterialTextView bookingText = row.findViewById(R.id.bookstatus);
            MaterialTextView currentText = row.findViewById(R.id.status);
            // A confirmed booking shows coach and berth in green. Any other status shows the
            // status and berth in orange.
            if(!passenger.bookingStatus.equals("CNF")) {
                bookingText.setText(passenger.bookingStatus+" "+passenger.bookingBerth);
                bookingText.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
            }
            else {
                bookingText.setText(passenger.bookingCoach+" / "+passenger.bookingBerth);
                bookingText.setTextColor(getResources().getColor(R.color.green));

            }
            // A coach is printed only when it is non-empty, so a waiting status reads as just
            // status and berth.
            if(!passenger.currentStatus.equals("CNF")) {
                String text = "";
                if(passenger.currentCoach == null || passenger.currentCoach.equals(""))
                    text = passenger.currentStatus+" "+passenger.currentBerth;
                else
                    text = passenger.currentStatus+" "+passenger.currentCoach+" "+passenger.currentBerth;
                currentText.setText(text);
                currentText.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
                // Clears any earlier icon first, so only the "CAN" case below adds one.
                currentText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                // A cancelled passenger takes red text and the cancelled icon in place of the
                // orange default.
                if(passenger.currentStatus.equals("CAN")){
                    currentText.setTextColor(getResources().getColor(R.color.newred));
                    currentText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cancelled_res,0);
                }
            }
            else {
                // A confirmed current status shows the coach and berth in green with a check icon.
                currentText.setText(passenger.currentCoach+" / "+passenger.currentBerth);
                currentText.setTextColor(getResources().getColor(R.color.green));
                currentText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checked_res,0);
            }
        }

        // Both cancellation banners are set in each direction, so a refreshed ticket can hide a
        // banner that was shown before.
        if(ticket.trainCancelled){
            findViewById(R.id.trcancel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.trcancel).setVisibility(View.GONE);
        }
        if(ticket.ticketCancelled){
            findViewById(R.id.tcancel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tcancel).setVisibility(View.GONE);

        }
        ((MaterialTextView)findViewById(R.id.info)).setText("Quota: "+ticket.quota+"   Ticket Cost: ₹"+ticket.fare+"   Class: "+ticket.fareClass);
        // The same link that the share text carries, built from the pnr field.
        String url = ApiConfig.baseUrl + "/spot?pnr=" + this.pnr;
        // Render the PNR link as a QR code; hide the view if encoding fails
        try {
            QrBitMatrix matrix = QrEncoder.encode(url);
            // One pixel per module with no scaling, so the ImageView's scaling sets the shown
            // size.
            Bitmap bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.width; x++) {
                for (int y = 0; y < matrix.height; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ImageView qrView = findViewById(R.id.qr);
            qrView.setVisibility(View.VISIBLE);
            qrView.setImageBitmap(bitmap);
        } catch (Exception e) {
                // Any failure while encoding or drawing hides the QR view and leaves the rest of
                // the screen filled.
                findViewById(R.id.qr).setVisibility(View.GONE);

        }
    }

    /**
     * Quietly does nothing unless both ticket and pnr are set. onCreate calls it before
     * populateDetails.
     */
    public final void persistTicket() {
        if (ticket == null || pnr == null) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(ticket);
            // The serialized ticket is saved under "ticket_" + pnr, so saving the same PNR again
            // overwrites the earlier copy.
            String ticketData = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            out.close();
            // Stored as Base64 text because the preference helper takes a String.
            TrainUtils.putStringPref(this, "ticket_" + pnr, ticketData);
        } catch (IOException e) {
            // A ticket that cannot be serialized ends up here, since NotSerializableException is
            // an IOException, and nothing is saved.
            e.printStackTrace();
        }
    }

    public void back(View v ){
        finish();
    }

    /**
     * Logs a "complaint" event, then shows the disclaimer with a white custom title and a single
     * "I Understand" button.
     */
    public void complaint(View v ){
        TrainUtils.fetchInBackground(activity, "complaint", "");
        AlertDialog dialog = (new AlertDialogBuilder(activity)).create();
        LayoutInflater inflater = activity.getLayoutInflater();
        View titleView = inflater.inflate(R.layout.alert, null);
        MaterialTextView titleText = titleView.findViewById(R.id.alert);
        titleText.setText(R.string.disclaimer);
        titleText.setTextColor(activity.getResources().getColor(android.R.color.white));
        AlertController controller = dialog.controller;
        controller.customTitleView = titleView;
        String text = ""+getString(R.string.disclaimer_content)+" \uD83D\uDE42 \n";
        // The message is set on the controller and also on its view when the view already exists,
        // so the text shows whichever is used.
        controller.message = text;
        TextView messageView = controller.messageView;
        if (messageView != null)
            messageView.setText(text);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE,"I Understand", new ScreenDialogListener(0,this));
        dialog.show();
        // The button is read only after show(). The bar is then centered and its second child
        // hidden, leaving the lone button in the middle.
        Button positiveButton =  controller.positiveButton;
        positiveButton.setTextColor(getResources().getColor(R.color.newblue));
        LinearLayout parent = (LinearLayout) positiveButton.getParent();
        parent.setGravity(Gravity.CENTER_HORIZONTAL);
        View leftSpacer = parent.getChildAt(1);
        leftSpacer.setVisibility(View.GONE);
    }

    public void copy(View v ){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies only the PNR string, not the rest of the ticket.
        ClipData clip = ClipData.newPlainText("key", pnr);
        clipboard.setPrimaryClip(clip);
        TrainUtils.showToast(activity,"Copied to Clipboard");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout uses it.
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        this.activity = this;
        setContentView(R.layout.pnrdisplay_activity);
        TrainUtils.runInBackground(this);
        Bundle extras = getIntent().getExtras();
        // Requires a "ticket" extra. A missing extras bundle or ticket throws here and the screen
        // never opens.
        ticket = (TrainTicket) extras.get("ticket");
        // pnr is always taken from the ticket, so the two fields agree.
        pnr = ticket.pnr;
        persistTicket();
        populateDetails();
        TrainUtils.fetchInBackground(activity, "displayed_pnr", pnr);
    }

    @Override
    public final void onDestroy() {

        // Dismissed before super.onDestroy so the loading dialog does not outlive its window.
        if(refreshDialog!= null && refreshDialog.isShowing())
            refreshDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The dialog cannot be cancelled by the user. The refresh itself runs on a new thread via
     * RefreshTask, with this activity and the value 1.
     */
    public void refresh(View view){
        refreshDialog = new LoadingDialog(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View titleView = inflater.inflate(R.layout.alert, null);
        MaterialTextView titleText = titleView.findViewById(R.id.alert);
        titleText.setText("  Refreshing PNR Details ........  ");
        titleText.setTextColor(activity.getResources().getColor(android.R.color.white));

        refreshDialog.controller.customTitleView = titleView;
        refreshDialog.setCancelable(false);
        refreshDialog.show();
        TrainUtils.showAlertDialogSafely(refreshDialog);
        Thread thread = new Thread(new RefreshTask(this,1));
        thread.start();
    }

    /**
     * Looks up coach layout, name, reversal and rake for the ticket's train and opens the coach
     * screen with the passengers.
     */
    public void seat(View view){
        DatabaseHelper myDbHelper = new DatabaseHelper(activity);
        try {
            myDbHelper.openConnection("unf", false, false);
            // Single quotes are doubled so the train number stays inside the SQL string literal.
            // If there is no matching row, reading the null row throws, the exception is caught,
            // and no coach screen opens.
            String[] queryResult = myDbHelper.queryRows("select coach,trname,reversal,rake from trains where trno like '" + String.valueOf(ticket.trainNumber).replace("'", "''") + "';").get(0);
            // On success the connection closes here, and the catch closes it on failure, so
            // neither path leaves it open.
            myDbHelper.closeConnection();
            String coach = queryResult[0];
            String name = queryResult[1];
            String reversal = queryResult[2];
            String rake = queryResult[3];
            // The trainNumber + "" concatenation passes the number as a String.
            TrainInfoActivity.openCoachScreen(ticket.trainNumber+"",name,activity,rake,coach,reversal,ticket.passengers);
        } catch (Exception e) {
            myDbHelper.closeConnection();
        }
    }

    /**
     * Logs a "shared_pnr" event, captures the visible content as a bitmap, and sends it with an
     * invitation text through the system chooser.
     */
    public void share(View view ){
        TrainUtils.fetchInBackground(activity, "shared_pnr", ticket.pnr);
        Uri bmpUri = null;
        String fileName = "shared_pnr";
        View contentView = findViewById(android.R.id.content);
        contentView.setDrawingCacheEnabled(true);
        // Reads the view's drawing cache, so the image matches what is on screen, including the QR
        // code.
        Bitmap bitmap = contentView.getDrawingCache(true);

        File file = new File(getCacheDir(), "images");
        try
        {
            boolean ignored = file.mkdirs();
            // The file name is fixed, so each share overwrites cache/images/shared_pnr.png.
            file = new File(file, ""+fileName+".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            bmpUri = FileProvider.getUriForFile(PNRDisplayActivity.this,
                    "com.trackmytrain.fileprovider", file);

        }
        catch (IOException exception)
        {
            // On failure bmpUri stays null, and the chooser still opens with the subject and text.
            Log.d("TAG", "IOException while trying to write file for sharing: " + exception.getMessage());
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);

        // Lets the receiving app read the FileProvider URI without storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/*");
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String text = "";
        text += "Hey There! \nIm using this Amazing App - "+ activity.getString(R.string.app_name) +"\nTo check the PNR status - "+pnr+" of my train.\n Try this out! \n \n "
                + ApiConfig.baseUrl + "/spot?pnr="+ this.pnr;
        share.putExtra(Intent.EXTRA_SUBJECT, "Share PNR Status");
        share.putExtra(Intent.EXTRA_TEXT,text);

        startActivity(Intent.createChooser(share, "Share via"));
    }

    public void track(View view){
        Intent intent = new Intent(this,TrainStatusActivity.class);
        intent.putExtra("trno",ticket.trainNumber);
        // The journey time is passed in seconds. For example, 1700000000000 ms becomes 1700000000.
        intent.putExtra("pnr_date",(ticket.journeyTime.getTime()/1000));
        TrainUtils.logMessage(ticket.journeyTime.getTime());
        intent.putExtra("pnr_frm",ticket.depStation);
        intent.putExtra("destn",ticket.arrStation);
        this.startActivity(intent);
    }

    /**
     * Queries with the sentinel "X" as the fallback value. "X" maps to "Unknown Station". A thrown
     * exception leaves name empty, which returns "".
     */
    public static String getStationName(DatabaseHelper myDbHelper,String code){
        String name = "";
        try {
            // Quotes are doubled to stay inside the literal. Because "like" is used, a "%" or "_"
            // in the code still acts as a wildcard.
            name = myDbHelper.queryColumn("select stname from stdb where stcode like '"+String.valueOf(code).replace("'", "''")+"';","stname","X").get(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if(name.equals("X"))
            return "Unknown Station";

        // Keeps the text before the first "(". For example, "Central (CST)" becomes "Central "
        // with its trailing space.
        return name.split("\\(")[0];
    }

    /**
     * Returns the database name when one is found. On the "X" sentinel or any exception it falls
     * back to the name stored on the ticket.
     */
    public static String getTrainName(DatabaseHelper myDbHelper,String number,String name){
        try {
            String result = myDbHelper.queryColumn("select trname from trains where trno like '"+String.valueOf(number).replace("'", "''")+"';","trname","X").get(0);
            if(!result.equals("X"))
                return result;
        } catch (Exception e) {

        }
        return name;
    }
}
