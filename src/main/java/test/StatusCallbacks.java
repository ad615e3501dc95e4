package test;

/**
 * Adds one status-change callback on top of ConnectionListener.
 */
public interface StatusCallbacks extends ConnectionListener {
    void onStatusChanged(ConnectionOutcome outcome, ApiDescriptor api, boolean flag);
}
