package test;

/**
 * When called, reschedules the transport context as the next attempt: attempt 2 schedules 3.
 */
public final class RetryCall implements java.util.concurrent.Callable {
    public final RetryHost host;
    public final TransportContext transportContext;
    public final int attempt;

    public RetryCall(RetryHost retryHost, TransportContext transportContext, int i) {
        this.host = retryHost;
        this.transportContext = transportContext;
        this.attempt = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.attempt + 1;
        this.host.workScheduler.schedule(this.transportContext, i, false);
        return null;
    }
}
