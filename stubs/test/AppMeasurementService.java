// Stand-in for Firebase Analytics' measurement service object (holds its configuration; analytics on or off).
package test;

public class AppMeasurementService {

    public final MeasurementConfig settings = new MeasurementConfig();
    public boolean analyticsEnabled = true;

    public final boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }
}
