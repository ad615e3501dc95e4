// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance): logs the URL, returns the connection unchanged.
package com.google.firebase.perf.network;

import android.util.Log;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        if (connection instanceof URLConnection) {
            Log.d("FirebasePerformance", "instrument " + ((URLConnection) connection).getURL());
        }
        return connection;
    }
}
