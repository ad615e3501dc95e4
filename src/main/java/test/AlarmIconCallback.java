/*
 * Holds the alarm screen and the image view that shows its icon; the end of each animation run is
 * the only hook, and it restarts the icon the screen keeps in alarmIcon.
 */
package test;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.norratra.trackmytrain.Alarm.AlarmDisplayActivity;

/** Starts the ringing alarm's icon animation again each time it ends, so it loops. */
public final class AlarmIconCallback extends Animatable2.AnimationCallback {
    public final AlarmDisplayActivity activity;
    public final ImageView image;

    public AlarmIconCallback(AlarmDisplayActivity activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // The restart is posted to the image view's queue, so it runs after this end callback has
        // returned.
        image.post(new Runnable() {
            @Override
            public void run() {
                activity.alarmIcon.start();
            }
        });
    }
}
