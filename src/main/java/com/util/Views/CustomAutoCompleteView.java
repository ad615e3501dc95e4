package com.util.Views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * The app's auto-complete box. A threshold of 0 (which the platform view turns into 1) lets the list
 * open on an empty box.
 */
public class CustomAutoCompleteView extends MaterialAutoCompleteTextView {
    public int threshold = 1;

    public CustomAutoCompleteView(Context context) {
        super(context);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setThreshold(int threshold) {
        // Kept as given because the platform view stores at least 1; only this copy lets
        // enoughToFilter still see that 0 or less was asked for.
        this.threshold = threshold;
        super.setThreshold(threshold);
    }

    @Override
    public boolean enoughToFilter() {
        // A threshold of 0 or less opens the list with any text, including none.
        return threshold <= 0 || super.enoughToFilter();
    }
}
