package test;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.TrainSearchActivity;

import java.util.ArrayList;

/**
 * Suggestion adapter for two screens; mode 0 is the complaint screen, mode 1 the train search
 * screen.
 */
public final class SuggestionAdapter2 extends BaseSuggestionAdapter {
    public final int mode;
    public final BaseActivity activity;

    public SuggestionAdapter2(RailmadadComplaintActivity railmadadcomplaintactivity, Context context, ArrayList arraylist, String as[]) {
        super(context, R.layout.suggestitem_small, arraylist, as);
        this.mode = 0;
        this.activity = railmadadcomplaintactivity;
    }

    public SuggestionAdapter2(TrainSearchActivity trainsearchactivity, Context context, ArrayList arraylist, String[] as)
    {
        super(context, R.layout.suggestitem, arraylist, as);
        this.mode = 1;
        this.activity = trainsearchactivity;
    }

    @Override
    public int getCount()
    {
        switch (this.mode) {
            default:
                return super.getCount();
            case 0:
                int i = super.getCount();
                // The complaint screen shows at most 6 suggestions; for example 9 matches give 6
                // rows.
                return i <= 6 ? i : 6;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        switch (this.mode) {
            case 0: {
                MaterialTextView mterialtextview = (MaterialTextView) super.getView(i, view, viewgroup);
                mterialtextview.setTextSize(1, 16F);
                mterialtextview.setEllipsize(TextUtils.TruncateAt.END);
                RailmadadComplaintActivity railmadadcomplaintactivity = (RailmadadComplaintActivity) activity;
                mterialtextview.setBackgroundColor(railmadadcomplaintactivity.getResources().getColor(R.color.white));
                // The cast assumes the superclass view holds a plain String; a Spanned text throws
                // here.
                String s = (String) mterialtextview.getText();
                try
                {
                    // Highlight the text up to the first triple-space separator
                    int end = s.indexOf("   ") + 1;
                    SpannableString spannable = new SpannableString(s);
                    ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(railmadadcomplaintactivity.self.getResources().getColor(android.R.color.white));
                    BackgroundColorSpan backgroundcolorspan = new BackgroundColorSpan(railmadadcomplaintactivity.self.getResources().getColor(R.color.newblue));
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so typed text at either edge is not styled.
                    spannable.setSpan(foregroundcolorspan, 0, end, 33);
                    spannable.setSpan(backgroundcolorspan, 0, end, 33);
                    mterialtextview.setText(spannable);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                // The listener gets the unstyled text; 4 and 7 select the action per screen.
                mterialtextview.setOnClickListener(new SubTypeClickListener(this, 4, s));
                return mterialtextview;
            }
            default: {
                TrainSearchActivity trainsearchactivity = (TrainSearchActivity) activity;
                MaterialTextView mterialtextview = (MaterialTextView) super.getView(i, view, viewgroup);
                mterialtextview.setTextSize(1, 16F);
                mterialtextview.setEllipsize(TextUtils.TruncateAt.END);
                String s = (String) mterialtextview.getText();
                try
                {
                    // Highlight the text up to the first triple-space separator
                    int end = s.indexOf("   ") + 1;
                    SpannableString spannable = new SpannableString(s);
                    ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(trainsearchactivity.activity.getResources().getColor(android.R.color.white));
                    BackgroundColorSpan backgroundcolorspan = new BackgroundColorSpan(trainsearchactivity.activity.getResources().getColor(R.color.newblue));
                    spannable.setSpan(foregroundcolorspan, 0, end, 33);
                    spannable.setSpan(backgroundcolorspan, 0, end, 33);
                    mterialtextview.setText(spannable);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                mterialtextview.setOnClickListener(new SubTypeClickListener(this, 7, s));
                return mterialtextview;
            }
        }

    }
}
