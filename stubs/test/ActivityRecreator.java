// Stand-in for AppCompat's ActivityRecreator: the ActivityThread.performStopActivity methods it calls by reflection.
package test;

import android.os.IBinder;

import java.lang.reflect.Method;

public abstract class ActivityRecreator {
    public static final Method performStopActivity3ParamsMethod = find(IBinder.class, Boolean.TYPE, String.class);
    public static final Method performStopActivity2ParamsMethod = find(IBinder.class, Boolean.TYPE);

    private static Method find(Class... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
