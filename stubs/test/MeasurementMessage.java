// Stand-in for a Firebase Analytics proto message whose fields the sources do not name (test.LocationFallback builds it): an empty message on the protobuf-lite stand-in MessageConfig.
package test;

public class MeasurementMessage extends MessageConfig {

    public static final MeasurementMessage DEFAULT = new MeasurementMessage();

    @Override
    public Object dispatch(int method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MeasurementMessage();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            // Other methods give null; generated protobuf-lite messages answer each.
            default:
                return null;
        }
    }
}
