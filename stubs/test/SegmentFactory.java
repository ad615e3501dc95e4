// Stand-in for kotlinx.coroutines' segment constructor reference (creates the segment that follows prev).
package test;

public interface SegmentFactory {

    Object createSegment(long id, ChannelSegment prev);
}
