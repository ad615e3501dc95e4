// Stand-in for Firebase Analytics' measurement logger as held by the measurement app object (same thing as MeasurementLogger).
package test;

public class AppLogger extends MeasurementLogger {

    /** Wraps an app id so that it is logged in a form that marks it as an id. */
    public static Object wrapId(final String appId) {
        if (appId == null) return null;
        return new Object() {
            @Override
            public String toString() {
                return "[app id " + appId + "]";
            }
        };
    }
}
