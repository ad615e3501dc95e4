package test;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.HomeActivity;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;

/**
 * Shows at most six suggestions and highlights the text after the first three-space separator.
 */
public final class SuggestionAdapter extends BaseSuggestionAdapter {

    public final int flags;
    public final HomeActivity homeActivity;

    public SuggestionAdapter(HomeActivity homeActivity, Context context, ArrayList list, String[] strArr, int i) {
        super(context, R.layout.suggestitem, list, strArr);
        this.flags = i;
        this.homeActivity = homeActivity;
    }

    @Override
    public final int getCount() {
        // Both cases cap the count at 6, so flags does not change the row count.
        switch (this.flags) {
            case 0:
                int count = super.getCount();
                return count > 6 ? 6 : count;
            default:
                int count2 = super.getCount();
                return count2 > 6 ? 6 : count2;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.flags) {
            case 0:
                HomeActivity homeActivity = this.homeActivity;
                MaterialTextView textView = (MaterialTextView) super.getView(position, view, viewGroup);
                String string = (String) textView.getText();
                try {
                    // The highlight starts just past the separator. For "NDLS   New Delhi",
                    // indexOf is 4, so white-on-newblue covers index 7 to the end.
                    int indexOf = string.indexOf("   ");
                    SpannableString newSpannable = new SpannableString(string);
                    newSpannable.setSpan(new ForegroundColorSpan(homeActivity.currentActivity.getResources().getColor(android.R.color.white)),
                            indexOf + 3, string.length(), 33);
                    newSpannable.setSpan(new BackgroundColorSpan(homeActivity.currentActivity.getResources().getColor(R.color.newblue)),
                            indexOf + 3, string.length(), 33);
                    textView.setText(newSpannable);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("failure in setting spannable view");

                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                return textView;
            default:
                // Same as case 0; flags does not change how a row is drawn.
                HomeActivity homeActivity2 = this.homeActivity;
                MaterialTextView textView2 = (MaterialTextView) super.getView(position, view, viewGroup);
                String string2 = (String) textView2.getText();
                try {
                    int indexOf2 = string2.indexOf("   ");
                    SpannableString newSpannable2 = new SpannableString(string2);
                    newSpannable2.setSpan(new ForegroundColorSpan(homeActivity2.currentActivity.getResources().getColor(android.R.color.white)),
                            indexOf2 + 3, string2.length(), 33);
                    newSpannable2.setSpan(new BackgroundColorSpan(homeActivity2.currentActivity.getResources().getColor(R.color.newblue)),
                            indexOf2 + 3, string2.length(), 33);
                    textView2.setText(newSpannable2);
                } catch (Exception e2) {
                    FirebaseCrashlytics.getInstance().log("failure in setting spannable view");
                    FirebaseCrashlytics.getInstance().recordException(e2);
                    e2.printStackTrace();
                }
                return textView2;
        }
    }
}
