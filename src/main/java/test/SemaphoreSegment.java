/*
 * One node in a linked chain of segments, each holding SemaphoreConstants.segmentSize slots in an
 * atomic array. Clearing a slot stores the cancelled marker there and then notifies the base class
 * through onSlotCleared.
 */
package test;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends LinkedSegment {
    public final AtomicReferenceArray segments;

    public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
        super(id, previous, pointers);
        // The length matches getSize, so valid slot indexes run from 0 to segmentSize - 1.
        this.segments = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int getSize() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void clearSlot(int index, CoroutineContext context) {
        this.segments.set(index, SemaphoreConstants.cancelled);
        onSlotCleared();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
