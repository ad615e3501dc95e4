package test;

/**
 * The config is fixed, while the listener is set later and may be null.
 */
public final class ListenerHolder {
    public final HolderConfig config;
    public ListenerRef listener;
    // The value and the active flag that the tasks merged with this holder (ViewTask, StartupTask) use.
    public Object value;
    public boolean active;

    public ListenerHolder(HolderConfig config) {
        this.config = config;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }
}
