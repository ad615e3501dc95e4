// Stand-in for Firebase Analytics' consent state (a value per consent type and the source that set it; lower sources win).
package test;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

public class ConsentState {

    public final EnumMap<ConsentType, ConsentValue> settings = new EnumMap<>(ConsentType.class);
    public final int source;

    public ConsentState(Map<ConsentType, ConsentValue> values, int source) {
        if (values != null) settings.putAll(values);
        this.source = source;
    }

    public ConsentState(Boolean adStorage, Boolean analyticsStorage, int source) {
        this(null, source);
        settings.put(ConsentType.AD_STORAGE, of(adStorage));
        settings.put(ConsentType.ANALYTICS_STORAGE, of(analyticsStorage));
    }

    static ConsentValue of(Boolean value) {
        return value == null ? ConsentValue.UNINITIALIZED : value ? ConsentValue.GRANTED : ConsentValue.DENIED;
    }

    static ConsentValue of(String value) {
        if (value == null) return ConsentValue.UNINITIALIZED;
        if (value.equals("granted")) return ConsentValue.GRANTED;
        if (value.equals("denied")) return ConsentValue.DENIED;
        return ConsentValue.UNINITIALIZED;
    }

    /** Reads "ad_storage" / "analytics_storage" ("granted" or "denied") from a bundle. */
    public static ConsentState fromBundle(int source, Bundle bundle) {
        ConsentState state = new ConsentState(null, source);
        state.settings.put(ConsentType.AD_STORAGE, of(bundle.getString("ad_storage")));
        state.settings.put(ConsentType.ANALYTICS_STORAGE, of(bundle.getString("analytics_storage")));
        return state;
    }

    /** Reads the stored form "G1" followed by one letter per type: G granted, D denied, - unset. */
    public static ConsentState parse(String stored, int source) {
        ConsentState state = new ConsentState(null, source);
        ConsentType[] types = {ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE};
        for (int i = 0; i < types.length; i++) {
            char c = stored != null && stored.length() > i + 2 ? stored.charAt(i + 2) : '-';
            state.settings.put(types[i], c == 'G' ? ConsentValue.GRANTED : c == 'D' ? ConsentValue.DENIED : ConsentValue.UNINITIALIZED);
        }
        return state;
    }

    public final boolean hasSettings() {
        for (ConsentValue value : settings.values()) {
            if (value != ConsentValue.UNINITIALIZED) return true;
        }
        return false;
    }

    /** An unset type counts as granted. */
    public final boolean isGranted(ConsentType type) {
        ConsentValue value = settings.get(type);
        return value == null || value == ConsentValue.UNINITIALIZED || value == ConsentValue.GRANTED;
    }

    public static boolean canOverride(int source, int storedSource) {
        return source <= storedSource;
    }
}
