package test;

import android.view.View;

import com.norratra.trackmytrain.TrainSearchActivity;

/**
 * Focus on the train search box (kind 1) opens the suggestion list at once.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final TrainSearchActivity activity;
    public final int kind;

    public SearchFocusListener(TrainSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A window token means the box is attached, and the drop-down is only shown then. kind is
        // not read here.
        if (hasFocus && activity.searchView.getWindowToken() != null) {
            activity.searchView.showDropDown();
        }
    }
}
