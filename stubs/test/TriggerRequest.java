// Stand-in for Firebase Analytics' trigger-URI request (key, value, uri).
package test;

public class TriggerRequest {

    public final int key;
    public final Object value;
    public final String uri;

    public TriggerRequest(int key, Object value, String uri) {
        this.key = key;
        this.value = value;
        this.uri = uri;
    }
}
