// Stand-in for Firebase Analytics' long preference (one key of the measurement SharedPreferences).
package test;

import android.content.SharedPreferences;

public class LongPref {

    public final SharedPreferences preferences;
    public final String key;

    public LongPref(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public final long get() {
        return preferences.getLong(key, 0L);
    }

    public final void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
