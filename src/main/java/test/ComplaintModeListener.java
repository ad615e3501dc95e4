package test;

import android.view.View;
import android.widget.RadioGroup;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;

/**
 * The complaint screen's choice of ticket: a PNR (reserved ticket) or a UTS ticket with its train.
 * The mobile number form shows again once the chosen ticket is entered.
 */
public final class ComplaintModeListener implements RadioGroup.OnCheckedChangeListener {
    public final RailmadadComplaintActivity activity;

    public ComplaintModeListener(RailmadadComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than UTS counts as PNR.
        boolean uts = checkedId == R.id.radio_uts;
        activity.findViewById(R.id.select).setVisibility(uts ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.uts_ticket).setVisibility(uts ? View.VISIBLE : View.GONE);
        // The mobile form is hidden on every switch, so it shows again only after the new ticket
        // is entered.
        activity.findViewById(R.id.mobile_form).setVisibility(View.GONE);
    }
}
