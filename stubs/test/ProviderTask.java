// Stand-in for Firebase's heartbeat controller tasks: kind 0 builds the heartbeat header (Base64 of the JSON list of stored days, then clears them), kind 1 stores today.
package test;

import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

public class ProviderTask implements Callable<Object> {

    public final TokenProvider provider;
    public final int kind;

    public ProviderTask(TokenProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        SharedPreferences store = (SharedPreferences) provider.tokenStore.get();
        synchronized (provider) {
            Set<String> days = new HashSet<>(store.getStringSet("heartbeats", new HashSet<>()));
            if (kind == 1) {
                days.add(new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date()));
                store.edit().putStringSet("heartbeats", days).apply();
                return null;
            }
            JSONObject header = new JSONObject();
            header.put("heartbeats", new JSONArray(days));
            header.put("version", "2");
            store.edit().remove("heartbeats").apply();
            // Plain Base64 of the JSON here; Firebase gzips the JSON and uses URL-safe Base64
            // without padding.
            return Base64.encodeToString(header.toString().getBytes("UTF-8"), Base64.NO_WRAP);
        }
    }
}
