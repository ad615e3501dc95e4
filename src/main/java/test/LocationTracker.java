package test;

/**
 * Something that follows the phone's position until it is stopped; start() may be called again to
 * ask for a new fix.
 */
public abstract class LocationTracker {
    /**
     * Set false by start() and true by stop(); fixes arriving while true are ignored.
     */
    public boolean stopped = false;

    public abstract void start();

    public abstract void stop();
}
