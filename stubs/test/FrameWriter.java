// Stand-in for OkHttp's Http2Writer (okhttp3.internal.http2.Http2Writer) as test.WriteTask uses it: writes the
// WINDOW_UPDATE frame that returns byteCount bytes of flow-control window to streamId.
package test;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FrameWriter {
    public final DataOutputStream out;

    public FrameWriter(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    /**
     * Unlike OkHttp's Http2Writer, a write after close is not rejected here.
     */
    public synchronized void writeData(int streamId, long byteCount) throws IOException {
        if (byteCount == 0 || byteCount > 0x7fffffffL) {
            throw new IllegalArgumentException("windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: " + byteCount);
        }
        // Frame header: 24-bit length 4, type 8 (WINDOW_UPDATE), no flags, then the stream id.
        out.writeByte(0);
        out.writeShort(4);
        out.writeByte(8);
        out.writeByte(0);
        out.writeInt(streamId & 0x7fffffff);
        out.writeInt((int) byteCount);
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }
}
