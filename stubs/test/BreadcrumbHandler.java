// Stand-in for Crashlytics' BreadcrumbHandler: passes breadcrumbs to the Crashlytics core.
package test;

public class BreadcrumbHandler {
    public final CrashCore core;

    public BreadcrumbHandler(CrashCore core) {
        this.core = core;
    }
}
