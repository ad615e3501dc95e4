/*
 * Runs on the complaint screen after an OTP check. caseIndex 0 reports a wrong OTP; any other
 * value applies the verified state. The activity is reached through a chain of casts: owner.third
 * is a ThemeChoiceListener, its object an ActionRunnable, whose target ComplaintTask holds the
 * activity. The verified path locks the mobile field, swaps the OTP section for the form, and
 * fills the passenger and train fields. It fills them from the ticket when one is set and
 * otherwise leaves them free to edit. It finishes by dismissing the dialog stored in owner.second.
 */
package test;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;

import java.util.ArrayList;

public final class OtpVerifyRunnable implements Runnable {
    /**
     * Chooses the branch in run: 0 for rejection, anything else for success.
     */
    public final int caseIndex;
    public final ThreeArgumentTask owner;

    public OtpVerifyRunnable(ThreeArgumentTask owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                // The activity's toast must already be set, since cancel is called on it before a
                // new toast replaces it so messages do not stack.
                ThreeArgumentTask rejectTask = this.owner;
                ((ComplaintTask) ((ActionRunnable) ((ThemeChoiceListener) rejectTask.third).object).target).activity.toast.cancel();
                ThemeChoiceListener rejectListener = (ThemeChoiceListener) rejectTask.third;
                RailmadadComplaintActivity complaintActivity = ((ComplaintTask) ((ActionRunnable) rejectListener.object).target).activity;
                complaintActivity.toast = Toast.makeText(complaintActivity.self, "Enter Correct OTP!", Toast.LENGTH_LONG);
                ((ComplaintTask) ((ActionRunnable) rejectListener.object).target).activity.toast.show();
                return;
            default:
                ThreeArgumentTask verifyTask = this.owner;
                ((ComplaintTask) ((ActionRunnable) ((ThemeChoiceListener) verifyTask.third).object).target).activity.toast.cancel();
                ThemeChoiceListener otpListener = (ThemeChoiceListener) verifyTask.third;
                RailmadadComplaintActivity verifiedActivity = ((ComplaintTask) ((ActionRunnable) otpListener.object).target).activity;
                verifiedActivity.toast = Toast.makeText(verifiedActivity.self, "Mobile Number Verified Successfully....", Toast.LENGTH_SHORT);
                ((ComplaintTask) ((ActionRunnable) otpListener.object).target).activity.toast.show();
                // The verified number is marked with a check icon and the field is disabled so it
                // cannot be edited after verification.
                TextInputLayout mobileLayout = ((ComplaintTask) ((ActionRunnable) otpListener.object).target).activity.findViewById(R.id.mobile_num);
                mobileLayout.setStartIconDrawable(R.drawable.checked_res);
                mobileLayout.setEnabled(false);
                ((ComplaintTask) ((ActionRunnable) otpListener.object).target).activity.findViewById(R.id.verifyotp).setVisibility(View.GONE);
                ((ComplaintTask) ((ActionRunnable) otpListener.object).target).activity.findViewById(R.id.form).setVisibility(View.VISIBLE);
                RailmadadComplaintActivity formActivity = ((ComplaintTask) ((ActionRunnable) otpListener.object).target).activity;
                // A loaded ticket turns the passenger field into a pick-only list (TYPE_NULL
                // blocks typing) and fixes the train to the ticket's train.
                if (formActivity.ticket != null) {
                    MaterialAutoCompleteTextView passengerField = formActivity.findViewById(R.id.choose_passenger);
                    passengerField.setInputType(InputType.TYPE_NULL);
                    ((TextInputLayout) formActivity.findViewById(R.id.choose_passenger_layout)).setHint("Choose Passenger");
                    ArrayList<String> passengerLabels = new ArrayList<>();
                    for (int i = 0; i < formActivity.ticket.passengers.size(); i++) {
                        Passenger passenger = (Passenger) formActivity.ticket.passengers.get(i);
                        // A passenger missing age or gender gets a 1-based placeholder, e.g. index
                        // 0 becomes "Passenger 1". Otherwise the label reads name (gender age),
                        // e.g. "A (M 34)".
                        if (passenger.age == null || passenger.gender == null) {
                            passengerLabels.add("Passenger " + (i + 1));
                        } else {
                            passengerLabels.add(passenger.name + " (" + passenger.gender + " " + passenger.age + ")");
                        }
                    }
                    passengerField.setAdapter(new ArrayAdapter(formActivity.self, android.R.layout.simple_spinner_item, passengerLabels));
                    passengerField.setSelection(0);
                    ((MaterialAutoCompleteTextView) formActivity.findViewById(R.id.choose_train)).setText(formActivity.ticket.trainName);
                    ((TextInputLayout) formActivity.findViewById(R.id.choose_train_layout)).setEnabled(false);
                } else {
                    ((TextInputLayout) formActivity.findViewById(R.id.choose_train_layout)).setEnabled(true);
                    ((MaterialAutoCompleteTextView) formActivity.findViewById(R.id.choose_passenger)).setInputType(InputType.TYPE_CLASS_TEXT);
                    ((TextInputLayout) formActivity.findViewById(R.id.choose_passenger_layout)).setHint("Enter Passenger Name");
                }
                RailmadadComplaintActivity dialogActivity = ((ComplaintTask) ((ActionRunnable) otpListener.object).target).activity.self;
                // owner.second holds the OTP dialog, which is closed through TrainUtils together
                // with the activity reference.
                DialogInterface otpDialog = (DialogInterface) verifyTask.second;
                TrainUtils.dismissDialogSafely(otpDialog, dialogActivity);
                return;
        }
    }
}
