// Stand-in for the AutoStarter library's AutoStartPermissionHelper (isAutoStartPermissionAvailable, getAutoStartPermission).
package test;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** The phone makers' own auto-start settings screens. */
public final class AutostartChecker {
    public static final String[][] SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.oplus.safecenter", "com.oplus.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"},
    };

    /**
     * Takes the first listed screen that resolves, whatever the phone's brand; AutoStarter picks
     * the screen by Build.BRAND.
     */
    public final Intent intentFor(Context context) {
        for (String[] screen : SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return intent;
            }
        }
        return null;
    }

    public final boolean isAutostartSupported(Context context) {
        return intentFor(context) != null;
    }

    /** Opens the auto-start screen when open is true; true when there is one. */
    public final boolean enableAutostart(Context context, boolean open, boolean newTask) {
        Intent intent = intentFor(context);
        if (intent == null) {
            return false;
        }
        if (open) {
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
