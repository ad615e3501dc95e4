// Stand-in for Firebase Analytics' measurement SharedPreferences holder (deep-link state and the preferences file).
package test;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppSettings {

    public final Context context;
    public final AtomicBoolean deepLinkChecked = new AtomicBoolean(false);
    private SharedPreferences preferences;

    public AppSettings(Context context) {
        this.context = context;
    }

    public final synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
