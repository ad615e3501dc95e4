// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (Firebase Performance): logs the request and runs the OkHttp call unchanged.
package com.google.firebase.perf.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        Log.d("FirebasePerformance", "execute " + call.request().method() + " " + call.request().url());
        return call.execute();
    }
}
