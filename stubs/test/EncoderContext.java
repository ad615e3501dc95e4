// Stand-in for firebase-encoders' ObjectEncoderContext (receives named fields; this one collects them in order).
package test;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class EncoderContext {

    public final Map<String, Object> fields = new LinkedHashMap<>();

    public EncoderContext put(FieldKey key, Object value) throws IOException {
        fields.put(key.name, value);
        return this;
    }

    public EncoderContext putLong(FieldKey key, long value) throws IOException {
        fields.put(key.name, value);
        return this;
    }
}
