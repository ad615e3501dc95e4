// Stand-in for OkHttp's Platform check (ConscryptPlatform.isSupported) that its Conscrypt adapter factory calls.
package test;

public final class Platform {
    /**
     * Checks only that the class is present; OkHttp also requires Conscrypt available, version
     * 2.1.0 or later.
     */
    public static boolean isConscryptAvailable() {
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, Platform.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
