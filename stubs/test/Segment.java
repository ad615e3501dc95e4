// Stand-in for Okio's Segment under the name test.InflaterSource and test.Buffer use, with its list operations.
package test;

public class Segment extends BufferSegment {
    /** Unlinks this segment and returns the one after it, or null when it was the only one. */
    public final Segment pop() {
        Segment result = next != this ? (Segment) next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Links segment in after this one and returns it. */
    public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /** kotlinx.coroutines' Segment (This name also the name): the link to the next segment, or the closed sentinel. */
    public volatile Object nextSegment;

    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater<Segment, Object> nextUpdater =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(Segment.class, Object.class, "nextSegment");
}
