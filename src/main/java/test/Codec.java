package test;

import java.io.IOException;

/**
 * Operations a value handler supplies: a support check, reader creation, writing, reading into a
 * TypedHolder, release, sizing, equality and hashing.
 */
public interface Codec {
    boolean isSupported(Object obj);

    ValueReader createReader();

    void write(Object obj1, Object obj2);

    void readInto(Object obj, TypedHolder typedHolder)
            throws IOException;

    void release(Object obj);

    int sizeOf(Object obj);

    boolean equalsValue(Object obj1, Object obj2);

    int hashOf(Object obj);
}
