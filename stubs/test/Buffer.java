// Stand-in for Okio's Buffer (okio.Buffer): bytes held in a circular list of segments. Only the members
// the pieces in test call.
package test;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Buffer implements BufferedSource, Sink {
    public Segment head;
    public long size;

    /** The tail segment, with room for at least minimumCapacity bytes. */
    public Segment writableSegment(int minimumCapacity) {
        // Here an empty buffer gets a newly allocated segment, whereas Okio takes one from its
        // SegmentPool.
        if (head == null) {
            Segment segment = new Segment();
            segment.next = segment;
            segment.prev = segment;
            head = segment;
            return segment;
        }
        Segment tail = (Segment) head.prev;
        if (tail.limit + minimumCapacity > BufferSegment.SIZE || !tail.owner) {
            tail = tail.push(new Segment());
        }
        return tail;
    }

    public Buffer writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size++;
        return this;
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        int end = offset + byteCount;
        while (offset < end) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
            size += toCopy;
        }
        return this;
    }

    public Buffer writeDecimalLong(long v) {
        return writeUtf8(Long.toString(v));
    }

    public Buffer writeInt(int i) {
        return writeByte(i >>> 24).writeByte(i >>> 16).writeByte(i >>> 8).writeByte(i);
    }

    public Buffer writeShort(int s) {
        return writeByte(s >>> 8).writeByte(s);
    }

    public Buffer write(ByteString byteString) {
        return write(byteString.data, 0, byteString.size());
    }


    public Buffer writeUtf8(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public int write(ByteBuffer source) {
        int byteCount = source.remaining();
        byte[] bytes = new byte[byteCount];
        source.get(bytes);
        write(bytes, 0, byteCount);
        return byteCount;
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer. */
    @Override
    public void write(Buffer source, long byteCount) {
        // This stub copies one byte at a time and accepts source == this, unlike Okio, which moves
        // segments and rejects a buffer written into itself.
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount out of range: " + byteCount);
        }
        for (long i = 0; i < byteCount; i++) {
            writeByte(source.readByte());
        }
    }


    public byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("size == 0");
        }
        Segment segment = head;
        byte b = segment.data[segment.pos++];
        size--;
        if (segment.pos == segment.limit) {
            head = segment.pop();
        }
        return b;
    }

    public byte getByte(long pos) {
        if (pos < 0 || pos >= size) {
            throw new IndexOutOfBoundsException("pos=" + pos + " size=" + size);
        }
        BufferSegment segment = head;
        while (pos >= segment.limit - segment.pos) {
            pos -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[(int) (segment.pos + pos)];
    }

    public boolean startsWith(ByteString prefix) {
        return rangeEquals(prefix);
    }

    @Override
    public boolean rangeEquals(ByteString prefix) {
        if (size < prefix.size()) {
            return false;
        }
        for (int i = 0; i < prefix.size(); i++) {
            if (getByte(i) != prefix.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    /** Index of the first byte that is one of targets' bytes, or -1. */
    public long indexOfElement(ByteString targets) {
        for (long i = 0; i < size; i++) {
            byte b = getByte(i);
            for (int t = 0; t < targets.size(); t++) {
                if (targets.getByte(t) == b) {
                    return i;
                }
            }
        }
        return -1L;
    }

    /**
     * Asking for more than size bytes reads every byte and then throws IllegalStateException from
     * readByte, unlike Okio, which throws EOFException and reads nothing; skip behaves the same
     * way.
     */
    public byte[] readByteArray(long byteCount) {
        byte[] bytes = new byte[(int) byteCount];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = readByte();
        }
        return bytes;
    }

    public ByteString readByteString(long byteCount) {
        return new ByteString(readByteArray(byteCount));
    }

    @Override
    public String readString(Charset charset) {
        return new String(readByteArray(size), charset);
    }

    @Override
    public void skip(long byteCount) {
        readByteArray(byteCount);
    }

    @Override
    public boolean exhausted() {
        return size == 0;
    }

    @Override
    public Buffer getBuffer() {
        return this;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        if (size == 0) {
            return -1L;
        }
        long toRead = Math.min(byteCount, size);
        sink.write(this, toRead);
        return toRead;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }


    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
