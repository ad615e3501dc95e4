package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import test.ApiConfig;
import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /** Every screen's start fetches the server's in-app message into the preferences home reads. */
    @Test
    public void screenStartStoresTheServersMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SettingsActivity.class).setup();
        Screen.settle(() -> TrainUtils.getStringPref(context, "msg_in") != null);

        JSONObject server;
        try (InputStream in = new URL(ApiConfig.baseUrl + "/api/messages").openStream()) {
            server = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        assertEquals(server.optString("msg_in", null), TrainUtils.getStringPref(context, "msg_in"));
        assertEquals(server.optInt("msg_in_count", 0), TrainUtils.getIntPref(context, "msg_in_count"));
    }
}
