/*
 * Holds an optional value in which null means empty. Only the no-argument constructor makes an
 * empty instance.
 */
package test;

import java.util.NoSuchElementException;

public final class OptionalValue {
    public final Object value;

    public OptionalValue() {
        this.value = null;
    }

    /**
     * Rejects null with a NullPointerException, so empty instances come only from the no-argument
     * constructor.
     */
    public OptionalValue(Object value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    /**
     * Throws NoSuchElementException when empty. Call isPresent first to avoid it.
     */
    public Object get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }
}
