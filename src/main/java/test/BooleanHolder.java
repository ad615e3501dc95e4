package test;

import java.io.Serializable;

/**
 * A mutable boolean that can be serialized.
 */
public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
