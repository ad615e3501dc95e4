// Stands in for AndroidX core's ActivityCompat helper for API 32+ (shouldShowRequestPermissionRationale), inlined into the app.
package test;

public class Permission33Checker extends LegacyPermissionChecker {
}
