/*
 * Lets the user pick a train from an autocomplete field and lists recent searches below it.
 * onCreate loads every row of the trains table into TrainItem objects for the suggestion adapter.
 * It then reads the comma-separated "history" preference and shows up to ten entries with the last
 * stored first, each followed by a thin black divider. Listener classes bound to this activity
 * handle clicks on suggestions and history rows. del asks for confirmation through a
 * ScreenDialogListener.
 */
package com.norratra.trackmytrain;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.google.android.material.textview.MaterialTextView;
import com.util.Views.CustomAutoCompleteView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import test.AlertDialogBuilder;
import test.BaseActivity;
import test.DatabaseHelper;
import test.ScreenDialogListener;
import test.LocaleHelper;
import test.SearchFocusListener;
import test.SubTypeClickListener;
import test.TrainSuggestionAdapter;
import test.TrainItem;
import test.TrainUtils;

public class TrainSearchActivity extends BaseActivity {
    /**
     * Self-reference set in onCreate; del and the span colours read it.
     */
    public TrainSearchActivity activity;
    public CustomAutoCompleteView searchView;

    public void back(final View v) {
        finish();
    }

    /**
     * Confirm dialog whose message sits in a custom content view; only Yes carries a listener.
     */
    public void del(final View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        View view = getLayoutInflater()
                .inflate(R.layout.alert, null);
        MaterialTextView messageText = view.findViewById(R.id.alert);
        messageText.setText(R.string.clear_history);
        builder.params.contentView = view;
        builder.setTitle(R.string.delete_history);
        builder.setNegativeButton("No", null);
        ScreenDialogListener clearListener = new ScreenDialogListener(8, this);
        builder.setPositiveButton("Yes", clearListener);
        builder.show();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.search_activity);

        TrainUtils.runInBackground(this);
        activity = this;
        searchView = findViewById(R.id.search_view);
        searchView.setThreshold(0);
        final Dialog dummyDialog = new Dialog(activity);

        // The display density, such as 1.5 or 2.75. All pixel sizes below use this value.
        final float scale = getResources().getDisplayMetrics().density;

        ArrayList<TrainItem> items = new ArrayList<TrainItem>();

        try {
            DatabaseHelper db = new DatabaseHelper(activity);

            db.openConnection("unf", false, false);
            ArrayList<String[]> rows;

            // All four columns are read for every train, with no filter. If the open or the query
            // throws, the exception is printed and the adapter is built from whatever items were
            // collected.
            rows = db.queryRows("select trno,trname,sound,trname_en from trains;");

            for (String[] row : rows) {


                // The columns are passed to TrainItem in query order: trno, trname, sound,
                // trname_en.
                TrainItem item = new TrainItem(row[0], row[1], row[2], row[3]);

                items.add(item);


            }
            db.closeConnection();

            TrainUtils.logMessage("fetched size final: " + items.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        TrainSuggestionAdapter adapter = new TrainSuggestionAdapter(this, this, items, new String[]{"TRAIN"});
        searchView.setAdapter(adapter);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The dropdown spans the full screen width in pixels.
        searchView.setDropDownWidth(metrics.widthPixels);
        searchView.setOnFocusChangeListener(new SearchFocusListener(this, 1));




        String historyPref = TrainUtils.getStringPref(this, "history");
        List<String> history = new ArrayList<>();
        // An unset or blank preference leaves history empty, so the history block is skipped.
        if (historyPref != null && !historyPref.trim().equals("")) {
            // Example: "a,b,c" becomes [a, b, c], and after the reverse below it is shown as c, b,
            // a.
            history = new ArrayList<>(Arrays.asList(historyPref.split(",")));
        }
        if (history.size() > 0) {
            LinearLayout historyList = findViewById(R.id.his);
            Collections.reverse(history);
            TableRow divider;
            View row;
            findViewById(R.id.his).setVisibility(View.VISIBLE);
            findViewById(R.id.fab).setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int rowHeightDp = 65;
            // The row height is 65 times the density; a scale of 2.75 gives 178 px.
            int rowHeight = (int) (scale * rowHeightDp);
            params.height = rowHeight;

            // Show at most the ten most recent searches
            for (int i = 0; i < history.size() && i < 10; i++) {

                row = inflater.inflate(R.layout.suggestitem, null);
                MaterialTextView entryText = row.findViewById(R.id.co);

                entryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                entryText.setEllipsize(TextUtils.TruncateAt.END);
                entryText.setMaxLines(1);
                // The leading space makes k the first space after the first word. Example: "12345
                // Some Express" becomes " 12345 Some Express", so k = 6 and the spans cover
                // indices 0 to 6, the trailing space included.
                String entry = " " + history.get(i).trim();
                int k = entry.indexOf(" ", 1);

                // Highlight the train number part of the entry
                SpannableString span = new SpannableString(entry);
                ForegroundColorSpan whiteText = new ForegroundColorSpan(activity.getResources().getColor(android.R.color.white));
                BackgroundColorSpan blueBackground = new BackgroundColorSpan(activity.getResources().getColor(R.color.newblue));
                span.setSpan(whiteText, 0, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(blueBackground, 0, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                entryText.setText(span);
                row.setLayoutParams(params);
                // The listener receives the padded entry, leading space included.
                entryText.setOnClickListener(new SubTypeClickListener(this, 8, entry));

                historyList.addView(row);

                divider = new TableRow(this);
                divider.setBackgroundColor(activity.getResources().getColor(R.color.black));

                // The divider is half a dp, rounded: a scale of 2.75 gives (int)(1.375 + 0.5) = 1
                // px, and a scale of 4 gives 2 px.
                TableRow.LayoutParams lp = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT, (int) (scale * 0.5 + 0.5));
                divider.setLayoutParams(lp);
                historyList.addView(divider);
            }
        }

    }

}
