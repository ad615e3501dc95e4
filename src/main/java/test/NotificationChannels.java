/*
 * Builds and adjusts the timetable-update channel on the shared CHANNEL_ID; NotificationChannel
 * exists only from API 26, so callers must check the SDK level first.
 */
package test;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the timetable update notice (id "10001", API 26 and later).
 */
@TargetApi(26)
public final class NotificationChannels {
    public static NotificationChannel create() {
        return new NotificationChannel(NotificationChannelHelper.CHANNEL_ID, "Time Table Updates", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureName(NotificationChannel channel) {
        // Sets the same name create() already passes.
        channel.setName("Time Table Updates");
    }

    public static void configureDescription(NotificationChannel channel) {
        channel.setDescription("Tells when a newer train time table has been installed");
    }

    public static void configureImportance(NotificationChannel channel) {
        // Raises importance from create()'s default to high.
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
    }
}
