// Stand-in for Firebase Analytics' DMA consent state (ad user data consent, its source, ad personalization and CPS text).
package test;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

public class DmaConsent {

    public final EnumMap<ConsentType, ConsentValue> settings = new EnumMap<>(ConsentType.class);
    public final int source;
    public final Boolean adPersonalization;
    public final String cps;

    public DmaConsent(Map<ConsentType, ConsentValue> values, int source, Boolean adPersonalization, String cps) {
        if (values != null) settings.putAll(values);
        this.source = source;
        this.adPersonalization = adPersonalization;
        this.cps = cps;
    }

    public DmaConsent(Boolean adUserData, int source, Boolean adPersonalization, String cps) {
        this((Map<ConsentType, ConsentValue>) null, source, adPersonalization, cps);
        settings.put(ConsentType.AD_USER_DATA, ConsentState.of(adUserData));
    }

    /** Reads the stored form "source:value" (value G, D or -); an unset store gives source 100. */
    public static DmaConsent parse(String stored) {
        if (stored == null || stored.indexOf(':') < 0) return new DmaConsent((Boolean) null, 100, null, null);
        String[] parts = stored.split(":", 2);
        Boolean value = parts[1].startsWith("G") ? Boolean.TRUE : parts[1].startsWith("D") ? Boolean.FALSE : null;
        return new DmaConsent(value, Integer.parseInt(parts[0]), null, null);
    }

    public static DmaConsent fromBundle(int source, Bundle bundle) {
        DmaConsent consent = new DmaConsent((Boolean) null, source, readAdPersonalization(bundle), null);
        consent.settings.put(ConsentType.AD_USER_DATA, ConsentState.of(bundle.getString("ad_user_data")));
        return consent;
    }

    public static Boolean readAdPersonalization(Bundle bundle) {
        String value = bundle.getString("ad_personalization");
        return value == null ? null : Boolean.valueOf(value.equals("granted"));
    }
}
