package test;

import android.app.Activity;
import android.content.Context;

import java.text.SimpleDateFormat;

/**
 * The search screen a train row belongs to, as its click listener uses it: the screen, the quota
 * searched and the format of the dates passed on.
 */
public final class SearchActivityHost {
    public final Activity activity;
    public final Context context;
    public final SimpleDateFormat dateFormat;
    public final String quota;

    public SearchActivityHost(Activity activity, SimpleDateFormat dateFormat, String quota) {
        this.activity = activity;
        // The activity doubles as the Context, so both fields always point to the same object.
        this.context = activity;
        this.dateFormat = dateFormat;
        this.quota = quota;
    }
}
