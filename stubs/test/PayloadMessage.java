// Stand-in for the Firebase Analytics proto message in the payload field that test.ForwardingHolder reads (its fields are not kept).
package test;

public class PayloadMessage extends MeasurementMessage {

    private static final PayloadMessage DEFAULT_PAYLOAD = new PayloadMessage();

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_PAYLOAD;
    }
}
