// Stand-in for Play services' PackageManagerWrapper (Wrappers.packageManager(context)).
package test;

import android.content.Context;

public class PackageManagerWrapper {

    public final Context context;

    public PackageManagerWrapper(Context context) {
        this.context = context;
    }

    public static PackageManagerWrapper from(Context context) {
        // Makes a new wrapper on each call, while Play services' Wrappers.packageManager keeps and
        // reuses one.
        return new PackageManagerWrapper(context);
    }

    public final boolean isInstantApp() {
        return context.getPackageManager().isInstantApp();
    }
}
