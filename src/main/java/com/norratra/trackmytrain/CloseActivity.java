package com.norratra.trackmytrain;

import android.content.Intent;
import android.os.Bundle;

import com.solvefen.UpdateService;

import test.BaseActivity;

/**
 * The close button of the live status notification: stops the notification service, which takes
 * its foreground notification with it, and closes at once.
 */
public class CloseActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // No layout is set, so nothing is shown.
        super.onCreate(savedInstanceState);
        stopService(new Intent(this, UpdateService.class));
        // The activity ends as soon as the service stop is requested.
        finish();
    }
}
