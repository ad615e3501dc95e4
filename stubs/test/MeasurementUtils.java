// Stand-in for Firebase Analytics' measurement utilities component (permissions, manifest checks, debug app, measurement mode).
package test;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class MeasurementUtils extends RuntimeComponent {

    public MeasurementUtils(MeasurementRuntime runtime) {
        super(runtime);
    }

    public final void initUtils() {
    }

    public final boolean matchesDebugApp(String packageName, String debugApp) {
        return !TextUtils.isEmpty(debugApp) && debugApp.equals(packageName);
    }

    /** 1 = the device-side trigger mode, 0 = off; this stand-in has no trigger support. */
    public final long measurementMode() {
        return 0L;
    }

    public final boolean hasPermission(String permission) {
        return ((MeasurementRuntime) runtime).context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        return isComponentEnabled(context, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), false);
    }

    public static boolean isServiceEnabled(Context context) {
        return isComponentEnabled(context, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), true);
    }

    private static boolean isComponentEnabled(Context context, ComponentName component, boolean service) {
        try {
            PackageManager pm = context.getPackageManager();
            return service ? pm.getServiceInfo(component, 0).enabled : pm.getReceiverInfo(component, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when either stored app id differs from the current one. */
    public static boolean appIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        if (!TextUtils.isEmpty(gmpAppId)) return !gmpAppId.equals(storedGmpAppId);
        if (!TextUtils.isEmpty(admobAppId)) return !admobAppId.equals(storedAdmobAppId);
        return !TextUtils.isEmpty(storedGmpAppId);
    }
}
