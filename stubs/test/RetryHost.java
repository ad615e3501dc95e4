// Stand-in for Firebase datatransport's Uploader as RetryCall uses it (its WorkScheduler, which schedules the next upload attempt).
package test;

public class RetryHost {

    public final Scheduler workScheduler;

    /** Schedules an upload attempt for a transport context. */
    public interface Scheduler {
        void schedule(TransportContext context, int attempt, boolean force);
    }

    public RetryHost(Scheduler workScheduler) {
        this.workScheduler = workScheduler;
    }
}
