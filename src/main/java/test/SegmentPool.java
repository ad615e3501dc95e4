/*
 * Pools free BufferSegments in stripes chosen by thread id, each an AtomicReference to a list
 * linked through next whose head byteCount holds the stripe's total. obtain pops and recycle
 * pushes, each first swapping in emptySegment as a lock. Finding that marker means another thread
 * holds the stripe, so obtain allocates and recycle drops the segment instead of waiting.
 */
package test;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final BufferSegment emptySegment = new BufferSegment(new byte[0], 0, 0, false);
    public static final AtomicReference[] stripes;
    /**
     * Largest power of two not above twice the processors minus one; 4 processors give 7, so there
     * are 4 stripes and stripeCount - 1 works as a mask.
     */
    public static final int stripeCount = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
    private static final int MAX_SIZE = 65536;         // 64 * 1024
    private static final int SIZE = 8192;              // 8 * 1024

    static {
        AtomicReference[] result = new AtomicReference[stripeCount];
        int index = 0;
        while (index < stripeCount) {
            result[index] = new AtomicReference();
            index++;
        }
        stripes = result;
    }

    public static final BufferSegment obtain() {
        AtomicReference stripe = stripes[(int)(Thread.currentThread().getId() & (stripeCount - 1))];
        BufferSegment empty = emptySegment;
        BufferSegment first = (BufferSegment) stripe.getAndSet(empty);

        if (first != empty) {
            if (first == null) {
                stripe.set(null);
                return new BufferSegment();
            }

            // Storing the rest of the list also releases the lock.
            stripe.set(first.next);
            first.next = null;
            first.byteCount = 0;
            return first;
        }

        return new BufferSegment();
    }

    public static final void recycle(BufferSegment segment) {
        Checks.checkNotNull("segment", segment);
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        if (segment.shared) {
            return;
        }
        else {
            AtomicReference stripe = stripes[(int)(Thread.currentThread().getId() & (stripeCount - 1))];

            BufferSegment empty;
            BufferSegment oldFirst;
            int oldFirstByteCount;

            empty = emptySegment;
            if ((oldFirst = (BufferSegment)stripe.getAndSet(empty)) == empty) {
                return;
            }
            else {
                oldFirstByteCount = oldFirst != null ? oldFirst.byteCount : 0;
                // A stripe already holding 65536 bytes, eight 8192-byte segments, is restored
                // unchanged and the segment is dropped.
                if (oldFirstByteCount >= MAX_SIZE) {
                    stripe.set(oldFirst);
                } else {
                    segment.next = oldFirst;
                    segment.pos = 0;
                    // Pushing onto a head of 8192 gives a new head of 16384.
                    segment.byteCount = oldFirstByteCount + SIZE;
                    stripe.set(segment);
                }
            }
        }
    }
}
