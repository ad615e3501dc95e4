// Stand-in for Play services' per-API client record in GoogleApiManager (collects connection failures).
package test;

public class ApiClientRecord {

    public ConnectionResult lastFailure;

    public final void fail(ConnectionResult result, Exception exception) {
        lastFailure = result;
        android.util.Log.w("GoogleApiManager", "Connection failed: " + result, exception);
    }
}
