// Stand-in for Play services' CompositeGoogleApiClient connection callbacks (connected, suspended, failed).
package test;

import android.os.Bundle;

public interface ConnectionCallbacks {

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause, boolean lost);

    void onConnectionFailed(ConnectionResult result);
}
