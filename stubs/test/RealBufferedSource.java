// Stand-in for Okio's RealBufferedSource: fills its buffer from the wrapped source as it is read.
package test;

import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

public class RealBufferedSource implements BufferedSource {
    public final Source source;
    public final Buffer buffer = new Buffer();
    public boolean closed;

    public RealBufferedSource(Source source) {
        this.source = source;
    }

    private boolean request(long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        try {
            while (buffer.size < byteCount) {
                if (source.read(buffer, 8192) == -1) {
                    return false;
                }
            }
        } catch (IOException e) {
            // Okio lets the IOException propagate as is; this stub wraps it in
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
        return true;
    }

    @Override
    public Buffer getBuffer() {
        return buffer;
    }

    @Override
    public boolean exhausted() {
        return !request(1);
    }

    @Override
    public void skip(long byteCount) throws EOFException {
        if (!request(byteCount)) {
            throw new EOFException();
        }
        buffer.skip(byteCount);
    }

    @Override
    public boolean rangeEquals(ByteString prefix) {
        return request(prefix.size()) && buffer.rangeEquals(prefix);
    }

    @Override
    public String readString(Charset charset) {
        while (request(buffer.size + 1)) {
        }
        return buffer.readString(charset);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // Unlike Okio, this read does not check closed first or reject a negative byteCount.
        if (buffer.size == 0 && source.read(buffer, 8192) == -1) {
            return -1;
        }
        return buffer.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            source.close();
            buffer.skip(buffer.size);
        }
    }
}
