package test;

import android.content.Context;

import java.util.ArrayList;

/** A filtering suggestion list that an auto-complete box of the alarm screen takes. */
public class FilterAdapter extends BaseSuggestionAdapter {
    public FilterAdapter(Context context, int layout, ArrayList items, String[] type) {
        super(context, layout, items, type);
    }
}
