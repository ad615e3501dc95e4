/*
 * Decompresses bytes read from a buffered source with a java.util.zip.Inflater, writing the output
 * straight into the tail segment of the caller's Buffer. read hands the source's head segment to
 * the inflater, then skips from the source only the bytes the inflater actually consumed.
 * pendingInput holds the count still waiting inside the inflater between calls. close ends the
 * inflater and closes the source once.
 */
package test;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
    /**
     * Bytes of the source's head segment given to the inflater and not yet skipped from the
     * source.
     */
    public int pendingInput;
    public boolean closed;
    public final BufferedSource source;
    public final Inflater inflater;

    public InflaterSource(RealBufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override // test.Source
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @Override // test.Source
    public final void close() throws IOException {
        // The closed flag makes a second close a no-op and makes later reads throw
        // IllegalStateException.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }
    }

    @Override // test.Source
    public final long read(Buffer sink, long byteCount) {
        try {
            NullChecks.checkParameter("sink", sink);
            // The loop repeats while inflating produces nothing but more compressed input is still
            // available; a negative byteCount skips the loop and is rejected below.
            while (byteCount >= 0L) {
                if (this.closed) {
                    throw new IllegalStateException("closed");
                }
                BufferedSource source = this.source;
                Inflater inflater = this.inflater;
                long read;
                if (byteCount != 0L) {
                    try {
                        Segment tail = sink.writableSegment(1);
                        // Output is limited to the free room in the tail segment. With tail.limit
                        // at 8000 and byteCount 1000, toRead is 192.
                        int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
                        // Input is set only when the inflater has used up what it holds, so
                        // unconsumed bytes are never replaced.
                        if (inflater.needsInput() && !source.exhausted()) {
                            // Feed the source's head segment to the inflater.
                            Segment head = source.getBuffer().head;
                            NullChecks.checkNotNull(head);
                            int limit = head.limit;
                            int pos = head.pos;
                            int count = this.pendingInput = limit - pos;
                            inflater.setInput(head.data, pos, count);
                        }
                        int inflated = inflater.inflate(tail.data, tail.limit, toRead);
                        int pending = this.pendingInput;
                        if (pending != 0) {
                            // The difference between what was handed over and what remains is what
                            // the inflater consumed. With 100 pending and 30 remaining, 70 bytes
                            // are skipped and pendingInput becomes 30, keeping the source in step.
                            int released = pending - inflater.getRemaining();
                            this.pendingInput -= released;
                            source.skip(released);
                        }
                        if (inflated > 0) {
                            tail.limit += inflated;
                            long size = sink.size;
                            read = inflated;
                            sink.size = size + read;
                        } else {
                            // When nothing was inflated into an empty tail, that segment is
                            // unlinked and returned to the pool, so the sink keeps no empty
                            // segment.
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentPool.recycle(tail);
                            }
                            read = 0L;
                        }
                    } catch (DataFormatException e) {
                        throw new IOException(e);
                    }
                } else {
                    read = 0L;
                }
                if (read > 0L) {
                    return read;
                }
                // A finished stream, or one that needs a preset dictionary this class never
                // supplies, ends reading with -1.
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1L;
                }
                // The inflater wants more input but the source has none, so the compressed data is
                // truncated.
                if (source.exhausted()) {
                    throw new EOFException("source exhausted prematurely");
                }
            }
            throw new IllegalArgumentException(Messages.format(byteCount, "byteCount < 0: "));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on read().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
