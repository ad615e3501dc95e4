// Stand-in for Firebase Analytics' service-side receiver that holds the measurement service core.
package test;

public class TraceServiceEnabledStateReceiver {

    public final AppServices services;

    public TraceServiceEnabledStateReceiver(AppServices services) {
        this.services = services;
    }
}
