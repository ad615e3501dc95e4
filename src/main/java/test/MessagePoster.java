package test;

import android.os.Looper;

public final class MessagePoster {
    public final HandlerExecutor handler;
    /**
     * Volatile so writes from one thread are seen by others.
     */
    public volatile Object callback;
    public volatile TrackingSession session;

    public MessagePoster(Looper looper, GpsTracker tracker, String key) {
        this.handler = new HandlerExecutor(looper);
        this.callback = tracker;
        // The key must be non-null before the session is built.
        Preconditions.checkNotNull(key);
        this.session = new TrackingSession(key, tracker);
    }

    public final void post(Message message) {
        HandlerExecutor handler = this.handler;
        // The message runs as a task on the handler built from the given looper.
        TaskRunnable2 task = new TaskRunnable2(7, this, message, false);
        handler.execute(task);
    }
}
