/*
 * Suggestion list adapter shared by two screens, picked by the constructor. Mode 0 serves the
 * complaint screen with a compact row layout, and mode 1 serves the train search screen with the
 * regular layout. Both modes style each row as 16dp ellipsized text and highlight the part before
 * the first triple-space separator in white on blue. Both also attach a SubTypeClickListener that
 * carries the row's text. Mode 0 also caps the list at six rows and paints each row background
 * white.
 */
package test;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.TrainSearchActivity;

import java.util.ArrayList;

public final class TrainSuggestionAdapter extends BaseSuggestionAdapter {
    public final int mode;
    /**
     * The owning screen. getView casts it back to its concrete type according to mode, so mode and
     * activity type must match.
     */
    public final BaseActivity activity;

    public TrainSuggestionAdapter(RailmadadComplaintActivity complaintActivity, Context context, ArrayList items, String type[]) {
        super(context, R.layout.suggestitem_small, items, type);
        this.mode = 0;
        this.activity = complaintActivity;
    }

    public TrainSuggestionAdapter(TrainSearchActivity searchActivity, Context context, ArrayList items, String[] type)
    {
        super(context, R.layout.suggestitem, items, type);
        this.mode = 1;
        this.activity = searchActivity;
    }

    @Override
    public int getCount()
    {
        // Example: with 10 suggestions, mode 0 reports 6 and mode 1 reports 10. With 3
        // suggestions, both report 3.
        switch (this.mode) {
            default:
                return super.getCount();
            case 0:
                int count = super.getCount();
                return count <= 6 ? count : 6;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        switch (this.mode) {
            case 0: {
                // The base view is cast to MaterialTextView, so the row layouts are expected to
                // have one as their root.
                MaterialTextView textView = (MaterialTextView) super.getView(position, view, parent);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                RailmadadComplaintActivity complaintActivity = (RailmadadComplaintActivity) activity;
                textView.setBackgroundColor(complaintActivity.getResources().getColor(R.color.white));
                String text = (String) textView.getText();
                try
                {
                    // Highlight the text up to the first triple-space separator
                    int end = text.indexOf("   ") + 1;
                    // Example: for "12345   Express", indexOf gives 5, so end is 6 and "12345 " is
                    // highlighted. With no separator, end is 0 and the spans are empty.
                    SpannableString spannable = new SpannableString(text);
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(complaintActivity.self.getResources().getColor(android.R.color.white));
                    BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(complaintActivity.self.getResources().getColor(R.color.newblue));
                    spannable.setSpan(foregroundSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(backgroundSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable);
                }
                catch (Exception exception)
                {
                    // On any failure the spans are dropped, and the row keeps the plain text the
                    // base adapter set.
                    exception.printStackTrace();
                }
                // The listener receives the row's original text, not the spanned copy, along with
                // a code that differs between the modes: 4 here and 7 in mode 1.
                textView.setOnClickListener(new SubTypeClickListener(this, 4, text));
                return textView;
            }
            default: {
                TrainSearchActivity searchActivity = (TrainSearchActivity) activity;
                MaterialTextView textView = (MaterialTextView) super.getView(position, view, parent);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                String text = (String) textView.getText();
                try
                {
                    // Highlight the text up to the first triple-space separator
                    int end = text.indexOf("   ") + 1;
                    SpannableString spannable = new SpannableString(text);
                    // Colours are resolved through the search screen's activity field here, and
                    // through the complaint screen's self field in mode 0.
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(searchActivity.activity.getResources().getColor(android.R.color.white));
                    BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(searchActivity.activity.getResources().getColor(R.color.newblue));
                    spannable.setSpan(foregroundSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(backgroundSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                textView.setOnClickListener(new SubTypeClickListener(this, 7, text));
                return textView;
            }
        }

    }
}
