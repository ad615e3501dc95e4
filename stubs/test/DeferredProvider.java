// Stand-in for firebase-components' Deferred (a provider that may become available later).
package test;

public class DeferredProvider {

    public volatile ValueProvider provider;

    public DeferredProvider(ValueProvider provider) {
        this.provider = provider;
    }

    public final boolean isAvailable() {
        return provider != null;
    }
}
