// Stand-in for Firebase Analytics' measurement service core (the in-service component that stores events, conditional user properties and trims old data).
package test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class AppServices {

    public EventDatabase eventDatabase;
    public final ProtoSerializer protoSerializer = new ProtoSerializer();
    public final MeasurementConfig config = new MeasurementConfig();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final List<Packet> properties = new ArrayList<>();
    public final List<Packet> deferred = new ArrayList<>();
    public final List<Packet> stored = new ArrayList<>();
    public final WorkQueue executor = new WorkQueue();
    public boolean initialized = true;

    /** Runs queued work on the calling thread when drained. */
    public static final class WorkQueue implements Executor {
        private final List<Runnable> tasks = new ArrayList<>();

        /**
         * Only queues the task until flush drains it on the caller's thread; the measurement
         * service runs such work on its own worker thread.
         */
        @Override
        public synchronized void execute(Runnable task) {
            tasks.add(task);
        }

        public void drain() {
            List<Runnable> pending;
            synchronized (this) {
                pending = new ArrayList<>(tasks);
                tasks.clear();
            }
            for (Runnable task : pending) task.run();
        }
    }

    public static void ensureInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Upload Component not created");
    }

    public final void ensureInitialized() {
        if (!initialized) throw new IllegalStateException("UploadController is not initialized");
    }

    public final void verifyInitialized() {
        ensureInitialized();
    }

    public final void verifyReady() {
        ensureInitialized();
    }

    /** Answers a request that has no value with an empty result. */
    public final void dispatchEmpty(PendingRequest request, ResultCallback callback) {
        callback.onResult(new Outcome(new android.os.Bundle()), request.index);
    }

    public final void dispatch(PendingRequest request, ResultCallback callback) {
        android.os.Bundle data = new android.os.Bundle();
        data.putString("r", String.valueOf(request.payload.getValue()));
        callback.onResult(new Outcome(data), request.index);
    }

    public final void track(TrackingRequest request, String appId) {
        logger.verbose().log("Tracking request for app", appId);
        stored.add(new Packet(appId, request.data));
    }

    public final void handleAdd(Packet packet) {
        properties.add(packet);
    }

    public final void handleRemove(Packet packet) {
        properties.remove(packet);
    }

    public final void handleDeferred(Packet packet) {
        deferred.add(packet);
    }

    public final WorkQueue getExecutor() {
        return executor;
    }

    public final void refreshState() {
        ensureInitialized();
    }

    public final MeasurementConfig config() {
        return config;
    }

    public final Object clock() {
        return this;
    }

    /**
     * Removes one stored packet created before the given time (or, with a type, one of that
     * type); false when there is nothing left to remove.
     */
    public final boolean trimBefore(long timeMillis, String type) {
        Iterator<Packet> iterator = stored.iterator();
        while (iterator.hasNext()) {
            Packet packet = iterator.next();
            if (type != null ? type.equals(packet.type) : packet.createdAt < timeMillis) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public final void commit() {
        logger.verbose().log("Committed trimmed data", stored.size());
    }

    /** Runs what was queued for the service. */
    public final void flush() {
        executor.drain();
    }

    public final void deliverEmpty(String key, Callback callback) {
        logger.verbose().log("No value for", key);
    }

    public final void deliver(Payload payload, Callback callback) {
        logger.verbose().log("Delivering value for " + payload.key, payload.getValue());
    }
}
