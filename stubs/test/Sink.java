// Stand-in for Okio's Sink under the member names its pieces in test use: u(..) is write(source, byteCount),
// b() is timeout().
package test;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    void u(Buffer source, long byteCount);

    Timeout b();

    @Override
    void flush() throws IOException;

    @Override
    void close() throws IOException;
}
