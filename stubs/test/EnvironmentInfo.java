// Stand-in for Firebase Analytics' environment-info component (device and OS facts).
package test;

public class EnvironmentInfo extends RuntimeComponent {

    public EnvironmentInfo(MeasurementRuntime runtime) {
        super(runtime);
    }
}
