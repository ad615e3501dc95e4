// Stand-in for kotlinx.coroutines' channel Segment (an id in a chain of segments; removed once all its cells are cancelled).
package test;

public class ChannelSegment extends Segment {

    public final long id;
    public final ChannelSegment prevSegment;
    public volatile boolean removed;

    public ChannelSegment(long id, ChannelSegment prevSegment) {
        this.id = id;
        this.prevSegment = prevSegment;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Marks the segment removed; findSegmentForIndex walks past removed segments. */
    public void remove() {
        removed = true;
    }
}
