/*
 * Writes a session event's fields into an encoder context through one shared instance and six
 * static keys, one per field written. encode receives both arguments untyped and casts them
 * itself.
 */
package test;

import java.io.IOException;

/**
 * Writes the fields of a session event to an encoder context.
 */
public final class ReportEncoder implements ExtendedListener {

    public static final ReportEncoder INSTANCE = new ReportEncoder();
    public static final FieldKey timestampKey = FieldKey.of("timestamp");
    public static final FieldKey typeKey = FieldKey.of("type");
    public static final FieldKey appKey = FieldKey.of("app");
    public static final FieldKey deviceKey = FieldKey.of("device");
    public static final FieldKey logKey = FieldKey.of("log");
    public static final FieldKey rolloutsKey = FieldKey.of("rollouts");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The value must be a SessionEvent that is also a SessionEventData, and the target must be
        // an EncoderContext; otherwise these casts throw ClassCastException.
        SessionEvent sessionEvent = (SessionEvent) value;
        EncoderContext context = (EncoderContext) target;
        SessionEventData event = (SessionEventData) sessionEvent;
        // The timestamp goes through putLong as a primitive long. The other five fields go through
        // put, in a fixed order.
        context.putLong(timestampKey, event.timestamp);
        context.put(typeKey, event.type);
        context.put(appKey, event.app);
        context.put(deviceKey, event.device);
        context.put(logKey, event.log);
        context.put(rolloutsKey, event.rollouts);
    }
}
