// Stand-in for Firebase Analytics' measurement utilities used around uploads (campaign parsing, deep-link checks, event queue, default parameters).
package test;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EventUploader {

    public Object host;
    public final MeasurementLogger logger = new MeasurementLogger();
    public final List<EventRecord> queue = new ArrayList<>();

    public final MeasurementLogger getLogger() {
        return logger;
    }

    /** Reads the campaign parameters of a URI into a bundle, or null when it has none. */
    public final Bundle parseCampaign(Uri uri, boolean includeGbraid) {
        if (uri == null || !uri.isHierarchical()) return null;
        Bundle bundle = new Bundle();
        String[][] keys = {{"utm_campaign", "campaign"}, {"utm_source", "source"}, {"utm_medium", "medium"},
                {"utm_term", "term"}, {"utm_content", "content"}, {"utm_id", "campaign_id"},
                {"gclid", "gclid"}, {"dclid", "dclid"}, {"srsltid", "srsltid"}, {"sfmc_id", "sfmc_id"}};
        for (String[] key : keys) {
            String value = uri.getQueryParameter(key[0]);
            if (value != null && !value.isEmpty()) bundle.putString(key[1], value);
        }
        if (includeGbraid) {
            String gbraid = uri.getQueryParameter("gbraid");
            if (gbraid != null && !gbraid.isEmpty()) bundle.putString("gbraid", gbraid);
        }
        return bundle.isEmpty() ? null : bundle;
    }

    /** Copies each default parameter that the event does not set itself. */
    public final void mergeDefaults(Bundle params, Bundle defaults) {
        for (String key : defaults.keySet()) {
            if (!params.containsKey(key)) {
                Object value = defaults.get(key);
                if (value instanceof String) params.putString(key, (String) value);
                else if (value instanceof Long) params.putLong(key, (Long) value);
                else if (value instanceof Double) params.putDouble(key, (Double) value);
            }
        }
    }

    /** Queues the event, keeping at most maxParams of its parameters. */
    public final void enqueue(EventRecord record, int maxParams) {
        List<String> keys = new ArrayList<>(record.params.keySet());
        for (int i = maxParams; i < keys.size(); i++) record.params.remove(keys.get(i));
        queue.add(record);
    }

    public final boolean validateDeepLink(String deepLink) {
        return deepLink != null && Uri.parse(deepLink).getScheme() != null;
    }

    /** A deep link is broadcast once, the first time it is seen with a timestamp. */
    private String lastDeepLink;

    public final boolean shouldBroadcastDeepLink(String deepLink, double timestamp) {
        if (deepLink.equals(lastDeepLink) || timestamp <= 0) return false;
        lastDeepLink = deepLink;
        return true;
    }
}
