// Stand-in for Firebase Analytics' client-side holder of the remote measurement service (its connection, preferences and consent).
package test;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceHolder {

    public Object host;
    public ServiceInterface service;
    public final MeasurementLogger logger = new MeasurementLogger();
    public final Preferences preferences = new Preferences();
    public final Utils utils = new Utils();
    public long lastUsedMillis;

    /** Consent granted so far. */
    public static final class Consent {
        public final EnumSet<ConsentType> granted = EnumSet.noneOf(ConsentType.class);

        public boolean isGranted(ConsentType type) {
            return granted.contains(type);
        }
    }

    /** The measurement preferences the client keeps. */
    public static final class Preferences {
        public final Consent consent = new Consent();
        public final AtomicReference<String> appInstanceId = new AtomicReference<>();

        public Consent getConsent() {
            return consent;
        }
    }

    /** Hands answers back to waiting callers. */
    public static final class Utils {
        public void deliver(String value, ResultSink sink) {
            sink.postResult(new Result(value, null, false));
        }
    }

    public final Preferences preferences() {
        return preferences;
    }

    public final MeasurementLogger getLogger() {
        return logger;
    }

    public final void markServiceUsed() {
        lastUsedMillis = System.currentTimeMillis();
    }

    public final Utils getUtils() {
        return utils;
    }
}
