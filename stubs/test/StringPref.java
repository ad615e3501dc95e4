// Stand-in for Firebase Analytics' string preference (one key of the measurement SharedPreferences).
package test;

import android.content.SharedPreferences;

public class StringPref {

    public final SharedPreferences preferences;
    public final String key;

    public StringPref(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public final String get() {
        return preferences.getString(key, null);
    }

    public final void set(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
