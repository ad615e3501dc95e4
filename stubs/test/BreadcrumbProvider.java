// Stand-in for Crashlytics' BreadcrumbSource: given the handler that breadcrumbs go to.
package test;

public interface BreadcrumbProvider {
    void setReceiver(BreadcrumbHandler handler);
}
