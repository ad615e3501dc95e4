/*
 * Updates the seat search's quota index after every edit of the quota field.
 */
package test;

import android.text.Editable;
import android.text.TextWatcher;

import com.norratra.trackmytrain.SeatAvailabilityActivity;

import java.util.ArrayList;

/** Keeps the seat search's quotaIndex at the position of the quota shown, -1 for other text. */
public final class QuotaTextWatcher implements TextWatcher {
    public final SeatAvailabilityActivity activity;
    public final ArrayList keys;

    public QuotaTextWatcher(SeatAvailabilityActivity activity, ArrayList keys) {
        this.activity = activity;
        this.keys = keys;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // indexOf matches by equals, so only exact key text counts: partial or differently cased
        // text gives -1, and a duplicate key resolves to its first position.
        activity.quotaIndex = keys.indexOf(s.toString());
    }
}
