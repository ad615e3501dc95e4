// Stand-in for Crashlytics' rollout assignment (key and value).
package test;

public class KeyValue {

    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
