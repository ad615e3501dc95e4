// Stand-in for Firebase Analytics' trigger-URI registrar (measurement component that registers trigger URIs one at a time).
package test;

import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class TriggerRegistrar {

    /** Pending trigger requests keyed by their id. */
    public final Map<Object, Object> registry = new HashMap<>();
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public final TriggerStore store = new TriggerStore();
    public final MeasurementLogger logger = new MeasurementLogger();
    public Object host;
    public Object app;
    public Object service;
    public DelayedTask scheduler;
    public EventUploader uploader;
    public ResponseListener listener;
    public final java.util.Map<String, Object> userProperties = new HashMap<>();
    public boolean initialized;
    public boolean registering;
    public int status;

    /** Stores the trigger URIs registered so far. */
    public static final class TriggerStore {
        private SparseArray triggerUris = new SparseArray();

        public SparseArray getTriggerUris() {
            return triggerUris;
        }

        public void setTriggerUris(SparseArray uris) {
            this.triggerUris = uris;
        }
    }

    public static DelayedTask getScheduler(TriggerRegistrar registrar) {
        return registrar.scheduler;
    }

    public final void checkInitialized() {
        if (!initialized) throw new IllegalStateException("Not initialized");
    }

    public final void ensureReady() {
        checkInitialized();
    }

    public final TriggerStore getStore() {
        return store;
    }

    public final MeasurementLogger getLogger() {
        return logger;
    }

    public final EventUploader getUploader() {
        return uploader;
    }

    /** Starts the next queued registration, if any and none is running. */
    public final void processNext() {
        if (registering) return;
        Runnable next = pending.poll();
        if (next != null) {
            registering = true;
            next.run();
        }
    }

    public final void logEvent(String origin, String name, android.os.Bundle params) {
        logger.verbose().log("Logging event: origin=" + origin + ", name=" + name, params);
    }

    /** Sets (or, with a null value, clears) a user property. */
    public final void setProperty(String origin, String name, Object value, boolean fromApp) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
        logger.verbose().log("Setting user property (" + origin + "): " + name, value);
    }
}
