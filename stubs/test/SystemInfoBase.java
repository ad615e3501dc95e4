// Stand-in for Crashlytics' CrashlyticsReport.Session.OperatingSystem (AutoValue base).
package test;

public abstract class SystemInfoBase {
}
