// Stand-in for Crashlytics' CrashlyticsReport.Session.Event (AutoValue base).
package test;

public abstract class SessionEvent {
}
