package test;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How often each station (as source or destination) and each train was searched, kept in the
 * "search_history" preference as {"src":{code:count},"dest":{...},"trn":{trno:count}}.
 */
public final class SearchHistory {
    public final Context context;
    public JSONObject sources = new JSONObject();
    public JSONObject destinations = new JSONObject();
    public JSONObject trains = new JSONObject();

    public SearchHistory(Context context) {
        this.context = context;
        String saved = TrainUtils.getStringPref(context, "search_history");
        // With no saved preference, all three maps stay empty.
        if (saved != null) {
            try {
                JSONObject history = new JSONObject(saved);
                // A missing or non-object part keeps its empty map, and the other parts are still
                // read.
                sources = history.optJSONObject("src") != null ? history.getJSONObject("src") : sources;
                destinations = history.optJSONObject("dest") != null ? history.getJSONObject("dest") : destinations;
                trains = history.optJSONObject("trn") != null ? history.getJSONObject("trn") : trains;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Counts one more use of key as type (SOURCE, DESTINATION, STATION or TRAIN), saved off the UI thread. */
    public final void add(String key, String type) {
        // Each call starts its own thread; 5 is passed to ThreeArgumentTask as given.
        new Thread(new ThreeArgumentTask(key, type, this, 5)).start();
    }

    public final void addEntry(String key, String type) {
        add(key, type);
    }

    /** The use count of key in the map of the given type; STATION reads the source counts. */
    public final int count(String key, String type) {
        if (type.equals("TRAIN")) {
            return trains.optInt(key, 0);
        } else if (type.equals("DESTINATION")) {
            return destinations.optInt(key, 0);
        }
        // Any other type, STATION included, reads the source counts. An unknown key counts 0.
        return sources.optInt(key, 0);
    }
}
