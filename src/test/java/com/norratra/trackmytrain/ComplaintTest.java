/*
 * Robolectric tests of the complaint screen. An unknown PNR brings up an "Invalid PNR !" dialog,
 * whose OK clears the field. A known PNR reveals the mobile form. The OTP is checked first with a
 * wrong code and then with the one the server sent, after which the complaint form is filled with
 * the first choices and submitted. Before each test, the bundled database is installed and app.bin
 * is written.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import test.AlertDialog;
import test.DatabaseHelper;
import test.DatabaseFile;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Before
    public void installDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new DatabaseHelper(app).copyDatabaseFromAssets();
        new DatabaseFile(app, "app.bin").write("");
    }

    /** The code the stand-in server "sent" by SMS to mobile. */
    private static String smsCode(String mobile) throws Exception {
        try (InputStream in = new URL("https://railmadad.indianrailways.gov.in/madad/sms?mobile=" + mobile).openStream()) {
            // The \A delimiter makes Scanner return the whole response as one token, which is
            // parsed as JSON to read its "otp" field.
            return new org.json.JSONObject(new Scanner(in).useDelimiter("\\A").next()).getString("otp");
        }
    }

    private static void choose(AutoCompleteTextView picker, int position) {
        // Mimics picking a dropdown row. It sets the row's text and calls the item listener
        // directly, with position as the id and null parent and view.
        picker.performClick();
        picker.setText(picker.getAdapter().getItem(position).toString());
        AdapterView.OnItemClickListener listener = picker.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(null, null, position, position);
        }
    }

    @Test
    public void unknownPnrIsRejected() throws Exception {
        RailmadadComplaintActivity activity = Robolectric.buildActivity(RailmadadComplaintActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.pnr_ticket_text)).setText("1111111111");
        // Called as a click handler with no view.
        activity.submit(null);
        // Waits until a dialog other than the progress dialog is showing.
        Screen.settle(() -> ShadowDialog.getLatestDialog() != activity.progressDialog);
        android.app.Dialog invalid = ShadowDialog.getLatestDialog();
        String shown = Screen.text(invalid.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Invalid PNR !"));
        ((AlertDialog) invalid).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle(() -> true);
        assertEquals("", ((TextView) activity.findViewById(R.id.pnr_ticket_text)).getText().toString());
    }

    @Test
    public void complaintByPnrWithOtp() throws Exception {
        RailmadadComplaintActivity activity = Robolectric.buildActivity(RailmadadComplaintActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.pnr_ticket_text)).setText(PnrTest.PNR);
        activity.submit(null);
        // A valid PNR reveals the mobile form and stores the PNR in activity.ticket.
        Screen.settle(() -> activity.findViewById(R.id.mobile_form).getVisibility() == View.VISIBLE);
        assertEquals(PnrTest.PNR, activity.ticket.pnr);

        String mobile = "9876543210";
        ((TextView) activity.findViewById(R.id.mobile_num_text)).setText(mobile);
        activity.verifyotp(null);
        Screen.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog otp = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_text)).setText(smsCode(mobile).equals("0000") ? "1111" : "0000");
        otp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle(() -> "Enter Correct OTP!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Enter Correct OTP!", ShadowToast.getTextOfLatestToast());

        activity.verifyotp(null);
        // A second verification opens a new dialog, so the test waits until the latest dialog is
        // no longer the first one.
        Screen.settle(() -> ShadowDialog.getLatestDialog() != otp);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) second.findViewById(R.id.otp_text)).setText(smsCode(mobile));
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The correct code reveals the complaint form.
        Screen.settle(() -> activity.findViewById(R.id.form).getVisibility() == View.VISIBLE);
        assertEquals("Mobile Number Verified Successfully....", ShadowToast.getTextOfLatestToast());

        choose(activity.findViewById(R.id.complaint_type), 0);
        choose(activity.findViewById(R.id.complaint_sub_type), 0);
        choose(activity.findViewById(R.id.choose_passenger), 0);
        assertTrue(((TextView) activity.findViewById(R.id.choose_passenger)).getText().toString().startsWith("Rahul Sharma"));
        ((TextView) activity.findViewById(R.id.desc_text)).setText("Coach B4 is not clean");
        activity.submitform(null);
        Screen.settle(activity::isFinishing);
        String shown = String.valueOf(ShadowToast.getTextOfLatestToast());
        // The confirmation toast must end with a reference of at least nine digits.
        assertTrue(shown, shown.matches("Complaint Submitted\\.\\.\\. : \\d{9,}"));
    }
}
