package test;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

/**
 * Starts a service in the foreground with the service type its manifest entry declares (API 29 and
 * up need the type).
 */
public final class ForegroundHelper {
    private ForegroundHelper() {
    }

    public static void startForegroundCompat(Service service, int id, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The three-argument form exists from API 29; older releases use the two-argument
            // call.
            service.startForeground(id, notification, service.getForegroundServiceType());
        } else {
            service.startForeground(id, notification);
        }
    }
}
