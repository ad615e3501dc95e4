// Stand-in for Firebase Analytics' boolean preference (one key of the measurement SharedPreferences).
package test;

import android.content.SharedPreferences;

public class BooleanPref {

    public final SharedPreferences preferences;
    public final String key;

    public BooleanPref(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public final boolean get() {
        return preferences.getBoolean(key, false);
    }

    public final void set(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
