// Stand-in for Play services' CompositeGoogleApiClient (zaaa): a primary and a secondary client whose results combine into one.
package test;

import android.os.Bundle;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectionHelper {

    public final Lock lock = new ReentrantLock();
    public Bundle bundle;
    public ConnectionResult result;
    public ConnectionResult pendingResult;
    public boolean inProgress;
    public final ClientLink primaryClient = new ClientLink();
    public final ClientLink secondaryClient = new ClientLink();
    public ConnectionResult combined;
    public int suspendedCause = -1;

    /** One of the two clients: tells it its connection was suspended. */
    public static final class ClientLink {
        public int lastSuspension = -1;

        public void handleSuspension(int cause) {
            lastSuspension = cause;
        }
    }

    /** Once both clients reported, the combined result is the first failure, else success. */
    public static void checkCompletion(ConnectionHelper helper) {
        if (helper.result == null || helper.pendingResult == null) return;
        helper.combined = !helper.result.isSuccess() ? helper.result
                : !helper.pendingResult.isSuccess() ? helper.pendingResult : ConnectionResult.SUCCESS;
    }

    public static void handleSuspended(ConnectionHelper helper, int cause, boolean lost) {
        helper.suspendedCause = cause;
        helper.result = null;
        helper.pendingResult = null;
    }
}
