/*
 * Holds one boolean setting stored in the store's SharedPreferences, with an in-memory copy that
 * is loaded lazily.
 */
package test;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public boolean loaded;
    public boolean value;
    public final AppSettings store;
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(AppSettings store, String key, boolean defaultValue) {
        this.store = store;
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putBoolean(key, value);
        // apply() queues the disk write but updates the in-memory preferences at once, so a later
        // first getValue also sees the new value.
        editor.apply();
        this.value = value;
    }

    /**
     * Reads the stored value once, then returns the cached one.
     */
    public final boolean getValue() {
        // Falls back to defaultValue when the key has never been stored.
        if (!loaded) {
            loaded = true;
            this.value = store.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }
}
