// Stand-in for Okio's Source (okio.Source): reads bytes into a Buffer; -1 at the end.
package test;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
