/*
 * Creates the default-importance "Train Status" channel under CHANNEL_ID. Each apply method
 * changes one setting on a channel passed in, so callers choose which of them to use.
 */
package test;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The channel "10001" of the app's notifications and its settings.
 */
public final class NotificationChannelHelper {
    /**
     * NotificationChannels and NotificationBuilder's default channelId use this same id.
     */
    public static final String CHANNEL_ID = "10001";

    private NotificationChannelHelper() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "Train Status", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void applyLightSettings(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
    }

    public static void applyBadgeSettings(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void applyLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void applyBypassDnd(NotificationChannel channel) {
        // Lets notifications on this channel sound through Do Not Disturb.
        channel.setBypassDnd(true);
    }
}
