package test;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.HomeActivity;
import com.util.Views.CustomAutoCompleteView;

/**
 * Home screen station boxes, index 0 the source and 1 the destination. A picked row "Name   CODE" is
 * cut to the name; a name that matches a station puts its code into the hidden code view (recorded
 * in the search history and SearchState), other text puts "X" (no station) there. An empty box hides
 * the code and the clear button.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final HomeActivity activity;
    public final int index;
    /**
     * True only while this watcher trims a picked row, so the nested call it causes does not trim
     * again.
     */
    public boolean cutting = false;

    public SearchTextWatcher(HomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        CustomAutoCompleteView input = index == 0 ? activity.srcInput : activity.destInput;
        MaterialTextView code = index == 0 ? activity.srcCode : activity.destCode;
        (index == 0 ? activity.srcClearButton : activity.destClearButton).setVisibility(View.VISIBLE);
        String text = s.toString();
        // Three spaces mark a picked "Name   CODE" row, so such text is cut before any lookup.
        int cut = text.indexOf("   ");
        if (cut != -1 && !cutting) {
            // setText runs this watcher again with the bare name, which then resolves the code.
            cutting = true;
            input.setText(text.substring(0, cut));
            cutting = false;
            return;
        }
        String found = HomeActivity.findCodeByName(activity, text);
        // An empty result means no station has this name.
        if (!found.equals("")) {
            code.setVisibility(View.VISIBLE);
            code.setText(found);
            input.setSelection(0);
            input.clearFocus();
            // Every match counts one search in the history, including the lookup that follows a
            // cut.
            new SearchHistory(activity).addEntry(found, index == 0 ? "SOURCE" : "DESTINATION");
            if (index == 0) {
                SearchState.source = found;
            } else {
                SearchState.destination = found;
            }
        } else if (text.length() > 0) {
            // The code view keeps its visibility as it was, so an X shows only where a code was
            // shown before.
            code.setText("X");
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CustomAutoCompleteView input = index == 0 ? activity.srcInput : activity.destInput;
        if (input.getText().length() == 0) {
            MaterialTextView code = index == 0 ? activity.srcCode : activity.destCode;
            code.setText("");
            code.setVisibility(View.GONE);
            (index == 0 ? activity.srcClearButton : activity.destClearButton).setVisibility(View.GONE);
        }
    }
}
