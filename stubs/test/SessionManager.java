// Stand-in for Firebase Analytics' session manager component (its engagement timer).
package test;

public class SessionManager {

    public final Timer timer = new Timer();

    /** Measures engagement time from its last reset. */
    public static final class Timer {
        public long startMillis = System.currentTimeMillis();

        public void reset() {
            startMillis = System.currentTimeMillis();
        }
    }
}
