// Stand-in for firebase-encoders' ObjectEncoder: encodes a value into an encoder context.
package test;

import java.io.IOException;

public interface BaseListener {

    void encode(Object value, Object target) throws IOException;
}
