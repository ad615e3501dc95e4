package test;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.LiveStationActivity;
import com.util.Views.CustomAutoCompleteView;

/**
 * Live station boxes, index 0 the station and 1 the optional destination. A picked row
 * "Name   CODE" is cut to the name (loading guards the nested change); a name that matches a
 * station shows its code and is recorded in SearchState. An empty box hides the code and the clear
 * button.
 */
public final class StationTextWatcher implements TextWatcher {
    public final LiveStationActivity activity;
    public final int index;

    public StationTextWatcher(LiveStationActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        CustomAutoCompleteView input = index == 0 ? activity.srcView : activity.destView;
        MaterialTextView code = index == 0 ? activity.srcCodeText : activity.destCodeText;
        (index == 0 ? activity.srcClearButton : activity.destClearButton).setVisibility(View.VISIBLE);
        String found = LiveStationActivity.findStationCode(activity, s.toString());
        if (!found.equals("")) {
            code.setVisibility(View.VISIBLE);
            code.setText(found);
            input.setSelection(0);
            input.clearFocus();
            // Only SearchState records the match; these boxes keep no search history.
            if (index == 0) {
                SearchState.srcCode = found;
            } else {
                SearchState.destCode = found;
            }
        }
        // loading is true during the nested onTextChanged from setText, which then skips the cut.
        // For example, "Name   CODE" becomes "Name".
        if (!activity.loading) {
            int cut = s.toString().indexOf("   ");
            activity.loading = true;
            if (cut != -1) {
                input.setText(s.toString().substring(0, cut));
            }
            activity.loading = false;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CustomAutoCompleteView input = index == 0 ? activity.srcView : activity.destView;
        // Reads the box itself rather than editable; index picks which box.
        if (input.getText().length() == 0) {
            MaterialTextView code = index == 0 ? activity.srcCodeText : activity.destCodeText;
            code.setText("");
            code.setVisibility(View.GONE);
            (index == 0 ? activity.srcClearButton : activity.destClearButton).setVisibility(View.GONE);
        }
    }
}
