// Stand-in for Firebase Analytics' ServiceConnection to the measurement service.
package test;

public class ServiceConnectionHandler {

    public final MeasurementServiceClient client;

    public ServiceConnectionHandler(MeasurementServiceClient client) {
        this.client = client;
    }
}
