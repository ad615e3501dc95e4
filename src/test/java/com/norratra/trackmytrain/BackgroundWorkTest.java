/*
 * Starting the settings screen as a returning user should fetch the server's message into the
 * "msg_in" preference and show it in a dialog.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /** Every screen's start fetches the server's in-app message and shows it once to a returning user. */
    @Test
    public void screenStartShowsTheServersMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Eleven earlier opens make the user a returning one.
        TrainUtils.putIntPref(11, context, "opens");
        Robolectric.buildActivity(SettingsActivity.class).setup();
        Screen.settle(() -> ShadowDialog.getLatestDialog() != null);
        String message = TrainUtils.getStringPref(context, "msg_in");
        assertTrue(String.valueOf(message), message != null && message.startsWith("Running now: "));
        String shown = Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(message));
        // After the dialog is shown, "msg_in_count" must read 0.
        assertEquals(0, TrainUtils.getIntPref(context, "msg_in_count"));
    }
}
