// Stand-in for a firebase-sessions component made by a Dagger factory from two service handles, options, callbacks and a provider.
package test;

public class PairedComponent {

    public final ServiceHandle first;
    public final ServiceHandle second;
    public final ServiceOptions options;
    public final ServiceCallbacks callbacks;
    public final ValueProvider provider;

    public PairedComponent(ServiceHandle first, ServiceHandle second, ServiceOptions options, ServiceCallbacks callbacks, ValueProvider provider) {
        this.first = first;
        this.second = second;
        this.options = options;
        this.callbacks = callbacks;
        this.provider = provider;
    }
}
