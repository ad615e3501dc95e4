// Stand-in for Firebase Analytics' bundle preference (default event parameters stored as a JSON object of strings).
package test;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class BundlePref {

    public final SharedPreferences preferences;
    public final String key;

    public BundlePref(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        String stored = preferences.getString(key, null);
        if (stored == null) return bundle;
        try {
            JSONObject json = new JSONObject(stored);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                bundle.putString(name, json.getString(name));
            }
        } catch (JSONException e) {
            android.util.Log.w("FA", "Error loading bundle from SharedPreferences", e);
        }
        return bundle;
    }
}
