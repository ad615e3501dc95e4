/*
 * Buffers writes in memory and forwards them to a wrapped Sink. Every write method rejects a
 * closed sink with IllegalStateException, appends to buffer, then calls emitCompleteSegments,
 * which pushes everything except a partly filled owned tail segment downstream, so small writes
 * stay buffered until a segment fills. flush pushes all buffered bytes and flushes the sink; close
 * does the same once before closing the sink, keeping the first error. Once closed is set, every
 * method except close, isOpen, timeout and toString throws.
 */
package test;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
    /**
     * Downstream target; it receives bytes only through emitCompleteSegments, flush and close.
     */
    public final Sink sink;
    /**
     * Pending bytes not yet handed to sink.
     */
    public final Buffer buffer;
    /**
     * Set by close even when close fails; this class never clears it.
     */
    public boolean closed;

    public RealBufferedSink(Sink sink) {
        Checks.checkNotNullParameter("sink", sink);
        this.sink = sink;
        this.buffer = new Buffer();
    }

    @Override
    public final BufferedSink writeByte(int i) {
        // Writes are accepted only while open.
        if (!this.closed) {
            this.buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    /** Writes the buffered bytes of all full segments to the sink. */
    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buffer = this.buffer;
        // Everything except a partly filled tail segment is emitted. E.g. size is 10000 and the tail
        // holds pos 0 and limit 1808: 8192 bytes are written.
        long byteCount = buffer.size;
        // Empty buffer: nothing to emit, and head is not examined.
        if (byteCount == 0) {
            byteCount = 0;
        } else {
            // head is taken as the head and its prev as the tail; each is checked by Checks.requireNonNull
            // before use.
            BufferSegment head = buffer.head;
            Checks.requireNonNull(head);
            BufferSegment tail = head.prev;
            Checks.requireNonNull(tail);
            // Only an owned tail shorter than BufferSegment.SIZE is held back so later writes can
            // append to it; a full or non-owned tail is emitted with the rest.
            if (tail.limit < BufferSegment.SIZE && tail.owner) {
                byteCount -= tail.limit - tail.pos;
            }
        }
        // Zero when the buffer holds only the held-back tail; the sink is not called then.
        if (byteCount > 0) {
            this.sink.write(buffer, byteCount);
        }
        return this;
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final BufferedSink write(byte[] bytes) {
        if (!this.closed) {
            this.buffer.write(bytes, 0, bytes.length);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final void close() {
        Sink sink = this.sink;
        // A repeated close returns here, so this object closes the sink at most once.
        if (this.closed) {
            return;
        }
        Throwable error = null;
        // Remaining bytes, including a partial tail, are written before closing; a failure here is
        // kept and sink.close() still runs.
        try {
            Buffer buffer = this.buffer;
            long byteCount = buffer.size;
            if (byteCount > 0) {
                sink.write(buffer, byteCount);
            }
        } catch (Throwable thrown) {
            error = thrown;
        }
        try {
            sink.close();
        } catch (Throwable thrown) {
            // A write error takes precedence over a close error, and the later one is dropped.
            if (error == null) {
                error = thrown;
            }
        }
        // Set before rethrowing, so a later close returns early even after a failed one.
        this.closed = true;
        if (error != null) {
            // sneakyThrow throws the stored Throwable itself, checked or not; this outer throw is
            // never reached but marks the path as ending here.
            throw sneakyThrow(error);
        }
    }

    /**
     * Unlike the single-argument write, checks bytes for null by name; bounds handling for offset
     * and byteCount is left to buffer.write.
     */
    public final BufferedSink write(byte[] bytes, int offset, int byteCount) {
        Checks.checkNotNullParameter("source", bytes);
        if (!this.closed) {
            this.buffer.write(bytes, offset, byteCount);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final void flush() throws IOException {
        // Unlike emitCompleteSegments, flush also sends the partial tail, then flushes the sink
        // even when nothing was buffered.
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buffer = this.buffer;
        long byteCount = buffer.size;
        Sink sink = this.sink;
        if (byteCount > 0) {
            sink.write(buffer, byteCount);
        }
        sink.flush();
    }

    @Override
    public final BufferedSink writeDecimalLong(long value) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(value);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final BufferedSink writeInt(int i) {
        if (!this.closed) {
            this.buffer.writeInt(i);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final BufferedSink writeShort(int i) {
        if (!this.closed) {
            this.buffer.writeShort(i);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final BufferedSink write(ByteString byteString) {
        Checks.checkNotNullParameter("byteString", byteString);
        if (!this.closed) {
            this.buffer.write(byteString);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final String toString() {
        // Describes the wrapped sink, e.g. buffer(...) around the sink's own toString.
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        Checks.checkNotNullParameter("source", source);
        if (!this.closed) {
            this.buffer.write(source, byteCount);
            emitCompleteSegments();
            return;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        Checks.checkNotNullParameter("source", byteBuffer);
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returns the count reported by buffer.write, not the number of bytes emitted to sink.
        int write = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return write;
    }

    @Override
    public final BufferedSink writeUtf8(String string) {
        Checks.checkNotNullParameter("string", string);
        if (!this.closed) {
            this.buffer.writeUtf8(string);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at run time, so a checked Throwable escapes
        // without a throws clause for it.
        throw (T) thrown;
    }
}
