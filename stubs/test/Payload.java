// Stand-in for a keyed payload that stands for two: Firebase datatransport's EventInternal as stored, and the measurement request payload (key and value).
package test;

import java.util.Objects;

public class Payload {

    public final String key;
    public final Object value;

    public Payload(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Payload && Objects.equals(key, ((Payload) o).key) && Objects.equals(value, ((Payload) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
