// Stand-in for Firebase Analytics' "get user properties" service task queued on a measurement Session; the result lands in an AtomicReference.
package test;

import java.util.concurrent.atomic.AtomicReference;

public class Task implements Runnable {

    public final Session session;
    public final AtomicReference result;
    public final String origin;
    public final String name;
    public final Request request;
    public final boolean includeInternal;
    // This name also stands for OkHttp's Task: the queue it belongs to (test.DispatchTask kind 27).
    public TaskInfo info;

    public Task(Session session, AtomicReference result, String origin, String name, Request request, boolean includeInternal) {
        this.session = session;
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.request = request;
        this.includeInternal = includeInternal;
    }

    /** No measurement service is bound here, so the answer is always empty. */
    @Override
    public void run() {
        synchronized (result) {
            result.set(new java.util.ArrayList<>());
            result.notifyAll();
        }
    }
}
