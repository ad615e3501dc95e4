// Stand-in for Firebase Analytics' measurement service session (queues work for the remote measurement service on its worker).
package test;

import java.util.ArrayList;
import java.util.List;

public class Session {

    public final List<Runnable> queue = new ArrayList<>();
    public final String appId;
    public boolean initialized = true;

    public Session(String appId) {
        this.appId = appId;
    }

    public final void verifyThread() {
    }

    public final void verifyInitialized() {
        if (!initialized) throw new IllegalStateException("Not initialized");
    }

    /** Describes this app to the measurement service; the flag says whether a full description is wanted. */
    public final Request buildRequest(boolean full) {
        return new Request(java.net.URI.create("app:" + appId + (full ? "?full" : "")));
    }

    public final synchronized void enqueue(Runnable task) {
        queue.add(task);
    }
}
