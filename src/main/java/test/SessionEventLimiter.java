/*
 * Builds a batch of events with their times, capped by a total duration and an event count read
 * from ConfigFlags. tryAddEvent returns false in two cases. Either it did not add the event,
 * because the event lies in another hour or the duration cap is reached, or it added the event and
 * the batch has reached the count cap.
 */
package test;

import java.util.ArrayList;

public final class SessionEventLimiter {
    
    /**
     * Sum of durations of accepted events; it grows only when an event is actually added.
     */
    public long totalDuration;
    public Object owner, current;
    public Object events, timestamps;

    public SessionEventLimiter(AppServices owner) {
        this.owner = owner;
    }

    public SessionEventLimiter() {}

    public void setCurrent(SessionInfo current) { this.current = current; }

    public boolean tryAddEvent(long time, EventBundle event) {
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }
        // All events of a batch must fall into the same hour
        if (!((ArrayList) this.events).isEmpty() && ((EventBundle) ((ArrayList) this.events).get(0)).getTimestamp() / 1000L / 60L / 60L != event.getTimestamp() / 1000L / 60L / 60L) {
            return false;
        }
        long totalDuration = this.totalDuration + event.getDuration(null);
        AppServices services = (AppServices) this.owner;
        services.ensureInitialized();
        // The cap is exclusive. With a cap of 1000 and 900 held, an event of 100 gives 1000 and is
        // refused, leaving totals unchanged. A negative flag is clamped to 0.
        if (totalDuration >= Math.max(0, ((Integer) ConfigFlags.maxBundleSize.get(null)).intValue())) {
            return false;
        }
        this.totalDuration = totalDuration;
        ((ArrayList) this.events).add(event);
        ((ArrayList) this.timestamps).add(Long.valueOf(time));
        int size = ((ArrayList) this.events).size();
        services.ensureInitialized();
        // With a count cap of 3, the third accepted event returns false. A flag below 1 is raised
        // to 1, so the first event already ends the batch.
        return size < Math.max(1, ((Integer) ConfigFlags.maxBundleCount.get(null)).intValue());
    }

}
