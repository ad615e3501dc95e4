// Stand-in for OkHttp's Http2Connection as test.WriteTask uses it: its frame writer, and failing the whole
// connection on an I/O error.
package test;

import java.io.IOException;

public class Connection {
    public FrameWriter writer;
    public IOException failure;

    public Connection(FrameWriter writer) {
        this.writer = writer;
    }

    /** Records the error and closes the writer; later writes fail. */
    public void fail(IOException e) {
        this.failure = e;
        try {
            writer.close();
        } catch (IOException closeFailure) {
            e.addSuppressed(closeFailure);
        }
    }
}
