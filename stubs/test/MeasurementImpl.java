// Stand-in for Firebase Analytics' SDK-side service client (its service, consent state and stored app instance id).
package test;

import java.util.concurrent.atomic.AtomicReference;

public class MeasurementImpl {

    public AppService service;
    public Object app;
    public final MeasurementLogger logger = new MeasurementLogger();
    public final State state = new State();
    public long lastUsedMillis;

    /** The client's consent and its store of the app instance id. */
    public static final class State {
        public final Consent consent = new Consent();
        public final Store store = new Store();

        public Consent consent() {
            return consent;
        }
    }

    /** Analytics storage consent. */
    public static final class Consent {
        public boolean analyticsStorageGranted = true;

        public boolean granted() {
            return analyticsStorageGranted;
        }
    }

    /** Holds the app instance id. */
    public static final class Store {
        public final AtomicReference<String> value = new AtomicReference<>();

        public void put(String id) {
            value.set(id);
        }
    }

    public final State state() {
        return state;
    }

    public final MeasurementLogger logger() {
        return logger;
    }

    /** Marks the service as just used (its idle timer starts again). */
    public final void reset() {
        lastUsedMillis = System.currentTimeMillis();
    }
}
