/*
 * Takes a one-time memory snapshot: the constructor fills a MemoryInfo from the ActivityManager
 * and keeps the Runtime. Later reads see the values from construction.
 */
package test;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryStats {
    public final Runtime runtime;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final ActivityManager activityManager;

    public MemoryStats(Context context) {
        this.runtime = Runtime.getRuntime();
        this.activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        this.memoryInfo = new ActivityManager.MemoryInfo();
        this.activityManager.getMemoryInfo(this.memoryInfo);
    }

    static {
        // Loading this class also initializes the PerfLogger singleton.
        PerfLogger.getInstance();
    }
}
