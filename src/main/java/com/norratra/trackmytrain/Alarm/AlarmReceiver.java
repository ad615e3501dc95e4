/*
 * Handles each received broadcast by starting a new thread that runs a ThreeArgumentTask built
 * from the number 2, this receiver, the context, the intent and false.
 */
package com.norratra.trackmytrain.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import test.ThreeArgumentTask;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent intent) {

       new Thread(new ThreeArgumentTask(
                2,
                this,
                context,
                intent,
                false
            )).start();
    }

}
