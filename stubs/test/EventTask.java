// Stand-in for Firebase Analytics' service task that fetches events for a listener, queued on a measurement Session.
package test;

public class EventTask implements Runnable {

    public final Session session;
    public final String origin;
    public final String name;
    public final Request request;
    public final boolean includeInternal;
    public final EventLog eventLog;

    public EventTask(Session session, String origin, String name, Request request, boolean includeInternal, EventLog eventLog) {
        this.session = session;
        this.origin = origin;
        this.name = name;
        this.request = request;
        this.includeInternal = includeInternal;
        this.eventLog = eventLog;
    }

    /** No measurement service is bound here, so there are no events to report. */
    @Override
    public void run() {
    }
}
