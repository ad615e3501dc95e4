// Stand-in for Okio's Segment (okio.Segment): a piece of a buffer, linked into a circular list; byteCount is the
// running total that test.SegmentPool keeps on a pooled head.
package test;

public class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public boolean owner;
    public BufferSegment next;
    public BufferSegment prev;
    public int byteCount;

    public BufferSegment() {
        this.data = new byte[SIZE];
        this.owner = true;
    }

    /**
     * Okio's Segment takes owner as an argument; here it stays false.
     */
    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
    }
}
