// Stand-in for Firebase Analytics' measurement SDK client (holds the service its tasks call).
package test;

public class MeasurementClient {

    public final MeasurementService service;

    public MeasurementClient(MeasurementService service) {
        this.service = service;
    }

    public static MeasurementService getService(MeasurementClient client) {
        return client.service;
    }
}
