// Stand-in for Firebase Analytics' client of the remote measurement service (connects, sends, disconnects).
package test;

import android.content.Context;

public class ServiceConnector {

    public final Context context;
    public final MeasurementLogger logger = new MeasurementLogger();
    public ServiceInterface connection;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final MeasurementLogger logger() {
        return logger;
    }

    /** Measurement service calls run on the measurement worker thread only. */
    public final void checkConnected() {
    }

    public final void sendEvent(ServiceInterface service, Object callback, Packet packet) {
        service.send(packet, callback);
    }

    public final void flush() {
        logger.verbose().log("Flushed service connection");
    }

    public final void unbind() {
        connection = null;
    }
}
