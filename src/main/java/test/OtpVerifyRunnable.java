package test;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;

import java.util.ArrayList;

/**
 * Index 0 reports a wrong OTP. Any other index marks the mobile number as verified and opens the
 * complaint form.
 */
public final class OtpVerifyRunnable implements Runnable {
    public final int caseIndex;
    public final ImageDownloadTask owner;

    public OtpVerifyRunnable(ImageDownloadTask owner, int i) {
        this.caseIndex = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ImageDownloadTask imageDownloadTask = this.owner;
                ((ComplaintTask) ((ActionRunnable) ((ThemeChoiceListener) imageDownloadTask.third).object).target).activity.toast.cancel();
                ThemeChoiceListener themeChoiceListener = (ThemeChoiceListener) imageDownloadTask.third;
                RailmadadComplaintActivity railmadadComplaintActivity = ((ComplaintTask) ((ActionRunnable) themeChoiceListener.object).target).activity;
                railmadadComplaintActivity.toast = Toast.makeText(railmadadComplaintActivity.self, "Enter Correct OTP!", 1);
                ((ComplaintTask) ((ActionRunnable) themeChoiceListener.object).target).activity.toast.show();
                return;
            default:
                ImageDownloadTask imageDownloadTask2 = this.owner;
                ((ComplaintTask) ((ActionRunnable) ((ThemeChoiceListener) imageDownloadTask2.third).object).target).activity.toast.cancel();
                ThemeChoiceListener themeChoiceListener2 = (ThemeChoiceListener) imageDownloadTask2.third;
                RailmadadComplaintActivity railmadadComplaintActivity2 = ((ComplaintTask) ((ActionRunnable) themeChoiceListener2.object).target).activity;
                railmadadComplaintActivity2.toast = Toast.makeText(railmadadComplaintActivity2.self, "Mobile Number Verified Successfully....", 0);
                ((ComplaintTask) ((ActionRunnable) themeChoiceListener2.object).target).activity.toast.show();
                TextInputLayout textInputLayout = (TextInputLayout) ((ComplaintTask) ((ActionRunnable) themeChoiceListener2.object).target).activity.findViewById(R.id.mobile_num);
                textInputLayout.setStartIconDrawable(R.drawable.checked_res);
                // Disabling the field locks the verified number against edits.
                textInputLayout.setEnabled(false);
                ((ComplaintTask) ((ActionRunnable) themeChoiceListener2.object).target).activity.findViewById(R.id.verifyotp).setVisibility(8);
                ((ComplaintTask) ((ActionRunnable) themeChoiceListener2.object).target).activity.findViewById(R.id.form).setVisibility(0);
                RailmadadComplaintActivity railmadadComplaintActivity3 = ((ComplaintTask) ((ActionRunnable) themeChoiceListener2.object).target).activity;
                // With a ticket, the passenger field becomes a list built from the ticket and the
                // train field is filled in and locked. Without a ticket, both fields stay open for
                // typing.
                if (railmadadComplaintActivity3.ticket != null) {
                    MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) railmadadComplaintActivity3.findViewById(R.id.choose_passenger);
                    materialAutoCompleteTextView.setInputType(0);
                    ((TextInputLayout) railmadadComplaintActivity3.findViewById(R.id.choose_passenger_layout)).setHint("Choose Passenger");
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < railmadadComplaintActivity3.ticket.passengers.size(); i++) {
                        Passenger passenger = (Passenger) railmadadComplaintActivity3.ticket.passengers.get(i);
                        // A passenger missing age or gender is labelled by 1-based position, so
                        // the third passenger becomes "Passenger 3".
                        if (passenger.age == null || passenger.gender == null) {
                            arrayList.add("Passenger " + (i + 1));
                        } else {
                            arrayList.add(passenger.name + " (" + passenger.gender + " " + passenger.age + ")");
                        }
                    }
                    materialAutoCompleteTextView.setAdapter(new ArrayAdapter(railmadadComplaintActivity3.self, android.R.layout.simple_spinner_item, arrayList));
                    materialAutoCompleteTextView.setSelection(0);
                    ((MaterialAutoCompleteTextView) railmadadComplaintActivity3.findViewById(R.id.choose_train)).setText(railmadadComplaintActivity3.ticket.trainName);
                    ((TextInputLayout) railmadadComplaintActivity3.findViewById(R.id.choose_train_layout)).setEnabled(false);
                } else {
                    ((TextInputLayout) railmadadComplaintActivity3.findViewById(R.id.choose_train_layout)).setEnabled(true);
                    ((MaterialAutoCompleteTextView) railmadadComplaintActivity3.findViewById(R.id.choose_passenger)).setInputType(1);
                    ((TextInputLayout) railmadadComplaintActivity3.findViewById(R.id.choose_passenger_layout)).setHint("Enter Passenger Name");
                }
                RailmadadComplaintActivity railmadadComplaintActivity4 = ((ComplaintTask) ((ActionRunnable) themeChoiceListener2.object).target).activity.self;
                DialogInterface dialogInterface = (DialogInterface) imageDownloadTask2.second;
                // The dialog is closed only after the form has been updated.
                TrainUtils.dismissDialogSafely(dialogInterface, railmadadComplaintActivity4);
                return;
        }
    }
}
