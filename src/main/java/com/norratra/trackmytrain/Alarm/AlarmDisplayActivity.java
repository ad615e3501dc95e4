/*
 * Shows the wake-up screen when an alarm fires. It turns the screen on over the lock screen and
 * states how near the alarm's station is or that it has been crossed. It then animates the alarm
 * icon, loops a tone at full music-stream volume and vibrates. onCreate keeps the player,
 * vibrator, icon and prior volume in fields so stopAlarm can undo each one. stopAlarm runs from
 * the stop button and again from onDestroy, so it null-checks what it releases; the button and
 * back both end at TrainStatusActivity for the same train.
 */
package com.norratra.trackmytrain.Alarm;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import test.AlarmIconCallback;
import test.AlarmRecord;
import test.BaseActivity;
import test.KeyguardHelper;
import test.LocaleHelper;
import test.TrainUtils;
import test.WakeScreenHelper;

public class AlarmDisplayActivity extends BaseActivity {

    public Vibrator vibrator;
    public MediaPlayer player;
    public AlarmRecord alarm;
    /**
     * -1 means no volume has been saved, so stopAlarm leaves the stream as it is.
     */
    public int savedVolume = -1;
    public AnimatedVectorDrawable alarmIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_display);

        TrainUtils.runInBackground(this);


        // From API 27 the helper calls replace the window flags used on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            WakeScreenHelper.showWhenLocked(this);

            WakeScreenHelper.turnScreenOn(this);

            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

            KeyguardHelper.dismissKeyguard(keyguardManager, AlarmDisplayActivity.this);
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        TextView txt = findViewById(R.id.txt);


        Bundle extras = getIntent().getExtras();

        // The intent must carry extras holding an "alarm" record; a missing bundle or record
        // throws here.
        alarm = (AlarmRecord) extras.getSerializable("alarm");

        String station = alarm.stationName;

        // Example: distanceKm 5 and station X give "5 kms from X"; zero or less keeps just the
        // station name.
        if (alarm.distanceKm > 0) {

            station = (alarm.distanceKm + " kms from ") + station;

        }

        txt.setText("Wakeup!! you are approaching.. " + station);

        // A crossed alarm replaces the approaching text rather than adding to it.
        if(extras.getBoolean("crossed")) {

            txt.setText("Wakeup!! you have crossed.. " + station);

        }


        final ImageView img = findViewById(R.id.image);

        alarmIcon = (AnimatedVectorDrawable) img.getDrawable();

        // Register the callback with the AnimatedVectorDrawable
        alarmIcon.registerAnimationCallback(new AlarmIconCallback(AlarmDisplayActivity.this,img));


        alarmIcon.start();


        Uri sound = null;


        try {

            // A saved tone that is missing or fails to parse leaves sound null, which drops to the
            // system alarm tone and then to the ringtone.
            sound = Uri.parse(TrainUtils.getStringPref(this,"alarm_tone"));

        } catch (Exception e) {

        }

        if (sound == null) {

            sound = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALARM);

        }

        if (sound == null) {

            sound = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_RINGTONE);

        }


        try {

            // MediaPlayer.create returns null when it cannot prepare the source, so the null check
            // below covers that case as well as thrown exceptions.
            player = MediaPlayer.create(this, sound);

        } catch (Exception e) {

            Uri fallbackSound = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALARM);

            if (fallbackSound == null) {

                fallbackSound = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_RINGTONE);

            }


            player = MediaPlayer.create(this, fallbackSound);

        }


        if (player == null) {

            Uri fallbackSound = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALARM);

            if (fallbackSound == null) {

                fallbackSound = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_RINGTONE);
            }


            player = MediaPlayer.create(this, fallbackSound);

        }


        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Saved before the stream is raised to its maximum so stopAlarm can restore it; flag 0
        // shows no volume UI.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);


        audioManager.setSpeakerphoneOn(true);
        player.setLooping(true);

        //this is the loudness

        player.setVolume(1.f, 1.f);
        // Keeps the device awake while the player runs.
        player.setWakeMode(this, PowerManager.SCREEN_BRIGHT_WAKE_LOCK);
        player.start();


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Starts at once, vibrates 100 ms, pauses 200 ms; repeat index 0 loops the whole pattern
        // until stopAlarm cancels it.
        long[] pattern = {
                0, 100, 200
        };

        vibrator.vibrate(pattern, 0);


    }

    public final void openTrainStatus() {

        // NEW_TASK with CLEAR_TASK makes the status screen the root of a fresh task, so this alarm
        // screen is not returned to.
        startActivity(new Intent(AlarmDisplayActivity.this, TrainStatusActivity.class)

                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                .putExtra("trno", alarm.train.trainNumber));


        finish();

    }

    public void stopalarm(View v) {


        stopAlarm();




        openTrainStatus();

    }


    public final void stopAlarm() {

        if (player != null) {

            player.stop();
            player.release();
            // Nulling the player makes the second stopAlarm call, from onDestroy, skip it.
            player = null;
        }

        if(alarmIcon != null) {

            alarmIcon.clearAnimationCallbacks();
        }

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        if (savedVolume != -1) {

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);

        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Hands screen brightness back to the system setting.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(lp);

        if (vibrator != null) {

            vibrator.cancel();

        }
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

        // Covers every exit, including back, which only reaches finish through openTrainStatus.
        stopAlarm();


    }


    @Override
    public final void onBackPressed(){

        // Back does not stop the alarm itself; finish leads to onDestroy, which does.
        openTrainStatus();

    }
}
