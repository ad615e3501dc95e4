// Stand-in for Crashlytics' CrashlyticsCore: when it started and its controller.
package test;

public class CrashCore {
    public final long startTime;
    public final CrashController controller;

    public CrashCore(CrashController controller) {
        this.startTime = System.currentTimeMillis();
        this.controller = controller;
    }
}
