// Stand-in for Firebase Analytics' request waiting for a measurement service answer (its payload and the caller's index).
package test;

public class PendingRequest {

    public final JsonSource payload;
    public final int index;

    public PendingRequest(JsonSource payload, int index) {
        this.payload = payload;
        this.index = index;
    }
}
