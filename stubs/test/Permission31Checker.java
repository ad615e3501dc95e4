// Stands in for AndroidX core's ActivityCompat helper for API 31 (shouldShowRequestPermissionRationale), inlined into the app.
package test;

public class Permission31Checker extends LegacyPermissionChecker {
}
