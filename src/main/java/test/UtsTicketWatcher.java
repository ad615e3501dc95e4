package test;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;

/**
 * The UTS ticket number of the complaint screen (kind 2): once one is typed the mobile number
 * form is shown, and hidden again when it is cleared.
 */
public final class UtsTicketWatcher implements TextWatcher {
    public final RailmadadComplaintActivity activity;
    public final int kind;

    public UtsTicketWatcher(RailmadadComplaintActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Left empty; TextWatcher requires this and onTextChanged as well.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The text is trimmed first, so spaces alone keep the mobile form hidden. GONE also frees
        // the form's layout space.
        activity.findViewById(R.id.mobile_form).setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
