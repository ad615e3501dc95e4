package com.norratra.trackmytrain.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import test.ImageDownloadTask;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent in) {

       ImageDownloadTask imageDownloadTask = new ImageDownloadTask(
                2,
                this,
                context,
                in,
                false
            );
       Thread thread = new Thread(imageDownloadTask);
       thread.start();
    }

}
