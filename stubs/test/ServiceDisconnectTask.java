// Stand-in for Firebase Analytics' service-disconnect runnable: names the connector it disconnects.
package test;

public class ServiceDisconnectTask {

    public final ServiceConnector connector;

    public ServiceDisconnectTask(ServiceConnector connector) {
        this.connector = connector;
    }
}
