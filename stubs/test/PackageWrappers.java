// Stand-in for Play services' Wrappers.packageManager(context): a wrapper around the application context.
package test;

import android.content.Context;

public class PackageWrappers {
    public final Context context;

    public PackageWrappers(Context context) {
        this.context = context;
    }

    public static PackageWrappers forContext(Context context) {
        Context application = context.getApplicationContext();
        return new PackageWrappers(application != null ? application : context);
    }
}
