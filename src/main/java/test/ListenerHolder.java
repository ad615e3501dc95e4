package test;

/**
 * The config is fixed, while the listener is set later and may be null.
 */
public final class ListenerHolder {
    public final HolderConfig config;
    public ListenerRef listener;

    public ListenerHolder(HolderConfig config) {
        this.config = config;
    }
}
