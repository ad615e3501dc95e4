package com.norratra.trackmytrain.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import test.ThreeArgumentTask;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent in) {

       ThreeArgumentTask imageDownloadTask = new ThreeArgumentTask(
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
