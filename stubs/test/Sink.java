// Stand-in for Okio's Sink (okio.Sink).
package test;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    /**
     * Declares no IOException, unlike Okio's Sink.write.
     */
    void write(Buffer source, long byteCount);

    Timeout timeout();

    @Override
    void flush() throws IOException;

    @Override
    void close() throws IOException;
}
