/*
 * Shows at most six suggestion rows for HomeActivity, with each row's view built by the base
 * adapter from the suggestitem layout. The adapter then restyles the text after the first
 * three-space separator as white on newblue. The text is read back from the row, wrapped in a
 * SpannableString and set again. If styling fails, the failure is logged to Crashlytics and the
 * unstyled row is still returned.
 */
package test;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.HomeActivity;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;

public final class SuggestionAdapter extends BaseSuggestionAdapter {

    /**
     * Chooses the switch branch in getCount and getView.
     */
    public final int mode;
    public final HomeActivity homeActivity;

    public SuggestionAdapter(HomeActivity homeActivity, Context context, ArrayList list, String[] type, int mode) {
        super(context, R.layout.suggestitem, list, type);
        this.mode = mode;
        this.homeActivity = homeActivity;
    }

    @Override
    public final int getCount() {
        // Both cases cap the count at 6, so mode does not change the row count.
        switch (this.mode) {
            case 0:
                int count = super.getCount();
                return count > 6 ? 6 : count;
            default:
                int destCount = super.getCount();
                return destCount > 6 ? 6 : destCount;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                HomeActivity homeActivity = this.homeActivity;
                MaterialTextView textView = (MaterialTextView) super.getView(position, view, viewGroup);
                String text = (String) textView.getText();
                try {
                    // The highlight starts just past the separator. For "NDLS   New Delhi",
                    // cut is 4, so white-on-newblue covers index 7 to the end.
                    int cut = text.indexOf("   ");
                    SpannableString spannable = new SpannableString(text);
                    // Colours are read through the activity's currentActivity resources, so that
                    // reference must be set before rows are drawn.
                    spannable.setSpan(new ForegroundColorSpan(homeActivity.currentActivity.getResources().getColor(android.R.color.white)),
                            cut + 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new BackgroundColorSpan(homeActivity.currentActivity.getResources().getColor(R.color.newblue)),
                            cut + 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable);
                } catch (Exception e) {
                    // The log line is written before recordException so it travels with the
                    // recorded exception.
                    FirebaseCrashlytics.getInstance().log("failure in setting spannable view");

                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // The row is returned whether or not the highlight was applied.
                return textView;
            default:
                // Same as case 0; mode does not change how a row is drawn.
                HomeActivity destHomeActivity = this.homeActivity;
                MaterialTextView destTextView = (MaterialTextView) super.getView(position, view, viewGroup);
                String destText = (String) destTextView.getText();
                try {
                    int destCut = destText.indexOf("   ");
                    SpannableString destSpannable = new SpannableString(destText);
                    destSpannable.setSpan(new ForegroundColorSpan(destHomeActivity.currentActivity.getResources().getColor(android.R.color.white)),
                            destCut + 3, destText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    destSpannable.setSpan(new BackgroundColorSpan(destHomeActivity.currentActivity.getResources().getColor(R.color.newblue)),
                            destCut + 3, destText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    destTextView.setText(destSpannable);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("failure in setting spannable view");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                return destTextView;
        }
    }
}
