package test;

/**
 * Debug output of the network clients, through the app's log.
 */
public final class DebugLog {
    /**
     * The message is passed to TrainUtils.logMessage with nothing added.
     */
    public static void log(String message) {
        TrainUtils.logMessage(message);
    }
}
