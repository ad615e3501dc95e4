package test;

/**
 * Holds a flag together with the time it was recorded.
 */
public final class TimestampedFlag {
    public long timestamp;
    public boolean flag;
}
