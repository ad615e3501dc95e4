/*
 * A Callable that reschedules the transport context through the host's work scheduler with the
 * attempt count raised by one, passing false, and then returns null.
 */
package test;

public final class RetryCall implements java.util.concurrent.Callable {
    public final RetryHost host;
    public final TransportContext transportContext;
    public final int attempt;

    public RetryCall(RetryHost host, TransportContext transportContext, int attempt) {
        this.host = host;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int nextAttempt = this.attempt + 1;
        this.host.workScheduler.schedule(this.transportContext, nextAttempt, false);
        return null;
    }
}
