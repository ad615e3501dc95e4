/*
 * Gathers notification settings in plain fields; build() then copies them into a
 * NotificationCompat.Builder and returns its result. Callers may write fields directly or use the
 * setters and presets in any order before build(), and reset() lets one instance serve the next
 * notification. Null and zero fields are left out of the compat builder, so its own defaults apply
 * to them.
 */
package test;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.norratra.trackmytrain.R;

/**
 * Notification builder whose callers set some parts as fields: notification.contentView (a custom
 * layout), color, contentIntent and channelId. build() turns everything into a Notification.
 */
public final class NotificationBuilder {
    public final Context context;
    /**
     * Only contentView is read from this object; build() returns a new Notification, not this one.
     */
    public final Notification notification = new Notification();
    public int color;
    public PendingIntent contentIntent;
    /**
     * Not cleared by reset(), so a channel set once stays for later builds.
     */
    public String channelId = NotificationChannelHelper.CHANNEL_ID;
    public CharSequence title;
    public CharSequence text;
    public boolean ongoing;
    public boolean showWhen;
    public boolean autoCancel;
    public Uri sound;
    /**
     * Bitmask of Notification.DEFAULT_* flags for setDefaults; 0 asks for none.
     */
    public int defaults;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    /** Clears everything set so far. */
    public final void reset() {
        notification.contentView = null;
        color = 0;
        contentIntent = null;
        title = null;
        text = null;
        ongoing = false;
        showWhen = false;
        autoCancel = false;
        sound = null;
        defaults = 0;
    }

    public final void setOngoing() {
        ongoing = true;
    }

    public final void setShowWhen() {
        showWhen = true;
    }

    public final void setAutoCancel() {
        autoCancel = true;
    }

    public final void setContentTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Same field as setContentTitle; whichever runs last wins.
     */
    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    public final void setText(CharSequence text) {
        this.text = text;
    }

    public final void setSound(Uri sound) {
        this.sound = sound;
    }

    /** The app's colour and a plain text notification. */
    public final void applyDefaultStyle() {
        color = context.getResources().getColor(R.color.oblue);
        showWhen = true;
    }

    /** Dismissed on tap, with the default lights and vibration. */
    public final void applyDefaultBehavior() {
        autoCancel = true;
        defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
    }

    public final Notification build() {
        // The small icon is set on every build, since the platform will not show a notification
        // without one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.sh_icon)
                .setOngoing(ongoing)
                .setShowWhen(showWhen)
                .setAutoCancel(autoCancel)
                .setDefaults(defaults);
        if (title != null) builder.setContentTitle(title);
        if (text != null) builder.setContentText(text);
        // A colour of 0 counts as unset, so the accent colour is skipped.
        if (color != 0) builder.setColor(color);
        if (contentIntent != null) builder.setContentIntent(contentIntent);
        if (sound != null) builder.setSound(sound);
        if (notification.contentView != null) builder.setCustomContentView(notification.contentView);
        return builder.build();
    }
}
