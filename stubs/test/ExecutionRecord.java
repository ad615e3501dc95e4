// Stand-in for Crashlytics' CrashlyticsReport.Session.Event.Application.Execution (AutoValue base).
package test;

public abstract class ExecutionRecord {
}
