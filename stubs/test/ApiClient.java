// Stand-in for Play services' Api.Client (a client of one Google API; none is available without Play services).
package test;

import java.util.Collections;
import java.util.Set;

public class ApiClient {

    public boolean connected;

    public final boolean isConnected() {
        return connected;
    }

    /**
     * Ignores both arguments and only marks connected, unlike the real Play client.
     */
    public final void connectWithAccessor(IAccountAccessor accessor, Set scopes) {
        connected = true;
    }

    public final Set getRequiredAccountSet() {
        return Collections.emptySet();
    }

    public final void disconnect(String reason) {
        connected = false;
        android.util.Log.i("GoogleApiManager", "Disconnected: " + reason);
    }
}
