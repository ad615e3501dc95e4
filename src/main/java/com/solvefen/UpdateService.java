/*
 * Runs a sticky service that shows one ongoing custom notification per start request for the train
 * named in the intent extras. onStartCommand reads the train number, name and text, builds the
 * title and a language-transformed body, and wires two actions into the notification: a tap opens
 * TrainStatusActivity and the close button opens CloseActivity. It then promotes the service to
 * the foreground, using the train number as the notification id. lastIntent is shared with
 * onDestroy, which logs the train of the latest start.
 */
package com.solvefen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.CloseActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import test.ForegroundHelper;
import test.KeyBuilder;
import test.LocaleHelper;
import test.NotificationBuilder;
import test.NotificationChannelHelper;
import test.ServiceInitializer;
import test.TextTransformer;
import test.TrainUtils;

public class UpdateService extends Service {

    /**
     * Holds the most recent start intent; it stays null before any start and after a restart with
     * a null intent, and in that case onDestroy falls into its catch branch.
     */
    public Intent lastIntent;
    /**
     * Used only to stamp the log line written when a null intent arrives.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("", Locale.ENGLISH);

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so clients must start the service rather than bind to it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onCreate() {
        ServiceInitializer.initialize(this);
    }

    @Override
    public final void onDestroy() {
        // Any failure here, such as a null lastIntent or missing extras, is only logged, so
        // super.onDestroy always runs.
        try{
            Bundle extras = lastIntent.getExtras();
            String trainNumber = extras.getString("trno");
            TrainUtils.logMessage("destroyed service for "+trainNumber);
        }catch (Exception e) {
            TrainUtils.logMessage("exceptn in destroying service....");
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        lastIntent = intent;
        // A sticky service restarted by the system after its process was killed receives a null
        // intent; no notification is posted then, and START_STICKY keeps it restartable.
        if(lastIntent==null) {
            TrainUtils.logMessage("received null intent at : "+timeFormat.format(new Date()));
            return START_STICKY;
        }

        // The extras are assumed present; a start intent without extras would throw here, outside
        // any try block.
        Bundle extras = lastIntent.getExtras();
        final String trainNumber = extras.getString("trno");
        final String text = extras.getString("txt");
        final String trainName = extras.getString("tname");
        final String currentLanguage = LocaleHelper.getCurrentLanguage();
        final String title = KeyBuilder.build(trainNumber," - ",trainName);
        final String body = TextTransformer.transform(text,currentLanguage);
        Intent trainStatusIntent = new Intent(this, TrainStatusActivity.class);
        trainStatusIntent.putExtra("trno",trainNumber);
        // REORDER_TO_FRONT brings an existing TrainStatusActivity instance forward instead of
        // stacking a new one.
        trainStatusIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        final PendingIntent pendingIntent;
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later start replace the extras of the
        // existing PendingIntent, so a tap opens the train from the latest start; FLAG_IMMUTABLE
        // is required for PendingIntents when targeting Android 12 and above.
        pendingIntent = PendingIntent.getActivity(this, 0, trainStatusIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification);
        notificationView.setTextViewText(R.id.notifmsg, body);
        notificationView.setTextViewText(R.id.notifttitle,title);
        Intent closeIntent = new Intent(this, CloseActivity.class);
        // This also uses request code 0, but its different target component keeps it a separate
        // PendingIntent from the tap action.
        final PendingIntent closePendingIntent = PendingIntent.getActivity(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationView.setOnClickPendingIntent(R.id.close,  closePendingIntent);

        NotificationBuilder builder = new NotificationBuilder(this);
        builder.reset();
        builder.notification.contentView = notificationView;
        builder.setOngoing();
        builder.color = getResources().getColor(R.color.oblue);
        builder.setShowWhen();
        builder.setContentTitle(title);
        builder.setAutoCancel();
        builder.contentIntent = pendingIntent;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; re-creating a channel with an existing id
        // does not reset the settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelHelper.createChannel();
            NotificationChannelHelper.applyLightSettings(channel);
            NotificationChannelHelper.applyBadgeSettings(channel);
            NotificationChannelHelper.applyLockscreenVisibility(channel);
            NotificationChannelHelper.applyBypassDnd(channel);
            // An empty pattern gives the channel no vibration steps.
            channel.setVibrationPattern(new long[]{});
            builder.channelId = NotificationChannelHelper.CHANNEL_ID;
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        TrainUtils.logMessage("created notificaton: " + body);
        try{

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The train number is also the notification id, so a repeated start for the
                    // same train replaces its notification; a non-numeric number throws
                    // NumberFormatException, which is caught below and reported to Crashlytics.
                    ForegroundHelper.startForegroundCompat(UpdateService.this, Integer.parseInt(trainNumber), notification);
                } else {
                    startForeground(Integer.parseInt(trainNumber), notification);
                }
        }
        catch (Exception e){
            TrainUtils.logMessage("unable to created notification...");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return START_STICKY;

    }

}
