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
import test.AlertParams;
import test.BaseActivity;
import test.DatabaseHelper;
import test.ScreenDialogListener;
import test.LocaleHelper;
import test.SearchFocusListener;
import test.SubTypeClickListener;
import test.SuggestionAdapter2;
import test.TrainItem;
import test.TrainUtils;

public class TrainSearchActivity extends BaseActivity {
    public TrainSearchActivity activity;
    public CustomAutoCompleteView searchView;

    public void back(final View v) {
        finish();
    }

    public void del(final View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        View view = getLayoutInflater()
                .inflate(R.layout.alert, null);
        MaterialTextView mv = view.findViewById(R.id.alert);
        mv.setText(R.string.clear_history);
        ((AlertParams) builder.params).view = view;
        builder.setTitle(R.string.delete_history);
        builder.setNegativeButton("No", null);
        ScreenDialogListener dissmissListener = new ScreenDialogListener(8, this);
        builder.setPositiveButton("Yes", dissmissListener);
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
        // A threshold of zero is passed so the suggestion list can open before any character is
        // typed.
        searchView.setThreshold(0);
        final Dialog dummyDialog = new Dialog(activity);

        // The display density, such as 1.5 or 2.75. All pixel sizes below use this value.
        final float scale = getResources().getDisplayMetrics().density;

        ArrayList<TrainItem> items = new ArrayList<TrainItem>();

        try {
            DatabaseHelper db = new DatabaseHelper(activity);

            db.openConnection("unf", false, false);
            ArrayList<String[]> k;

            // Each row has four columns in this order: number, name, sound, English name. They map
            // one-to-one onto the TrainItem constructor.
            k = (ArrayList<String[]>) db.queryRows("select trno,trname,sound,trname_en from trains;");

            for (String[] l : k) {


                TrainItem item = new TrainItem(l[0], l[1], l[2], l[3]);

                items.add(item);


            }
            db.closeConnection();

            TrainUtils.logMessage("fetched size final: " + items.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        SuggestionAdapter2 ad = new SuggestionAdapter2(this, this, items, new String[]{"TRAIN"});
        searchView.setAdapter(ad);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The drop-down spans the full screen width in pixels, not the width of the field.
        searchView.setDropDownWidth(metrics.widthPixels);
        searchView.setOnFocusChangeListener(new SearchFocusListener(this, 1));




        // History is stored as one comma-separated string, oldest entry first. It is reversed so
        // the newest entry shows on top.
        String his = TrainUtils.getStringPref(this, "history");
        List<String> s = new ArrayList<>();
        if (his != null && !his.trim().equals("")) {
            s = new ArrayList<>(Arrays.asList(his.split(",")));
        }
        if (s.size() > 0) {
            LinearLayout ll = findViewById(R.id.his);
            Collections.reverse(s);
            TableRow tr;
            View v;
            findViewById(R.id.his).setVisibility(View.VISIBLE);
            findViewById(R.id.fab).setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int top = 65;
            // The row height is 65 times the density; a scale of 2.75 gives 178 px.
            int etop = (int) (scale * top);
            params.height = etop;

            // Show at most the ten most recent searches
            for (int ac = 0; ac < s.size() && ac < 10; ac++) {

                v = inflater.inflate(R.layout.suggestitem, null);
                MaterialTextView empty = v.findViewById(R.id.co);

                empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                empty.setEllipsize(TextUtils.TruncateAt.END);
                empty.setMaxLines(1);
                // The leading space lets indexOf start at 1 and find the end of the first word.
                // The span 0..k+1 then covers that space, the train number and the space after it.
                // With no inner space, k is -1 and the span is empty.
                String str = " " + s.get(ac).trim();
                int k = str.indexOf(" ", 1);
                final String toSearch = str;

                // Highlight the train number part of the entry
                SpannableString ss = new SpannableString(str);
                ForegroundColorSpan fcsRed = new ForegroundColorSpan(activity.getResources().getColor(android.R.color.white));
                BackgroundColorSpan bcsYellow = new BackgroundColorSpan(activity.getResources().getColor(R.color.newblue));
                ss.setSpan(fcsRed, 0, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(bcsYellow, 0, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                empty.setText(ss);
                v.setLayoutParams(params);
                empty.setOnClickListener(new SubTypeClickListener(this, 8, toSearch));

                ll.addView(v);

                tr = new TableRow(this);
                tr.setBackgroundColor(activity.getResources().getColor(R.color.black));

                TableRow.LayoutParams lp = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT, (int) (scale * 0.5 + 0.5));
                tr.setLayoutParams(lp);
                ll.addView(tr);
            }
        }

    }

}
