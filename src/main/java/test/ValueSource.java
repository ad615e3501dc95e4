package test;

/**
 * Exposes a tagged value through its ValueTag and as a boolean, a double, or a Continuation-based
 * result.
 */
public interface ValueSource {
    ValueTag getTag();

    Boolean getBooleanValue();

    Double getDoubleValue();

    Object getValueFor(Continuation paramContinuation);
}
