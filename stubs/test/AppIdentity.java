// Stand-in for Firebase Analytics' app-identity component (package name, GMP and AdMob app ids, tracked id).
package test;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppIdentity extends RuntimeComponent {

    public long lastResetTime;
    public String trackedId;
    public long configVersion;
    public String gmpAppId;
    public String admobAppId;

    public AppIdentity(MeasurementRuntime runtime) {
        super(runtime);
    }

    /** Reads the app ids from the manifest meta-data. */
    public final void initIdentity() {
        Context context = ((MeasurementRuntime) runtime).context;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Reads google_app_id from manifest meta-data; Firebase takes it from the string
                // resource of that name.
                gmpAppId = info.metaData.getString("google_app_id");
                admobAppId = info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger().error().log("Error retrieving package info", e);
        }
    }

    public final String packageName() {
        return ((MeasurementRuntime) runtime).context.getPackageName();
    }

    public final String gmpAppId() {
        return gmpAppId;
    }

    public final void onTrackedIdChanged() {
        lastResetTime = System.currentTimeMillis();
        logger().verbose().log("Tracked id changed", trackedId);
    }
}
