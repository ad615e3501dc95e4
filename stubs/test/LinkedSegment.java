// Stand-in for kotlinx.coroutines' Segment (an id in a chain of segments with a count of cleared slots).
package test;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class LinkedSegment {

    public final long id;
    public final LinkedSegment previous;
    public final AtomicInteger cleanedAndPointers;

    public LinkedSegment(long id, LinkedSegment previous, int pointers) {
        this.id = id;
        this.previous = previous;
        this.cleanedAndPointers = new AtomicInteger(pointers << 16);
    }

    public abstract int getSize();

    public abstract void clearSlot(int index, CoroutineContext context);

    /** Counts one more cleared slot; the segment is removed once all are cleared and nothing points at it. */
    public final void onSlotCleared() {
        // Only counts here; kotlinx.coroutines' Segment also unlinks itself once this empties it.
        cleanedAndPointers.incrementAndGet();
    }

    public final boolean isRemoved() {
        return cleanedAndPointers.get() == getSize();
    }
}
