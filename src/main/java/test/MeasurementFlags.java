/*
 * Declares one boolean configuration flag with default value true. It is built once, when the
 * class loads, from the measurement content URI.
 */
package test;

import android.net.Uri;

public final class MeasurementFlags implements ConfigProvider2 {
    public static final FlagValue healthMonitorFlag;

    static {
        Uri uri = FlagProvider.contentUri("com.google.android.gms.measurement");
        healthMonitorFlag = new FlagFactory(null, uri, "", "", true, false, true, false, null).booleanFlag(
                "measurement.fix_health_monitor_stack_trace", true);
    }
}
