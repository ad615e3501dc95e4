package com.norratra.trackmytrain.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import test.ImageDownloadTask;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent intent) {

       new Thread(new ImageDownloadTask(
                2,
                this,
                context,
                intent,
                false
            )).start();
    }

}
