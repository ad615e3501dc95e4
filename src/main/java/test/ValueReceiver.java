package test;

/**
 * A callback that is handed one value.
 */
public interface ValueReceiver {
    /**
     * Takes a plain Object, so each implementation decides which type it accepts.
     */
    void run(Object value);
}
