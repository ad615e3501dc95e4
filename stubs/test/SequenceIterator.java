// Stand-in for Kotlin's SequenceBuilderIterator (kotlin.sequences): the iterator of sequence { } (test.SequenceWrapper).
// It runs the block step by step: the block hands each element to yield and suspends; nextStep resumes it for the
// next element, and the sequence ends when the block returns.
package test;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SequenceIterator implements Iterator, Continuation {
    public ContinuationCore nextStep;
    private boolean ready;
    private Object nextValue;

    @Override
    public boolean hasNext() {
        while (!ready) {
            ContinuationCore step = nextStep;
            if (step == null) {
                return false;
            }
            nextStep = null;
            step.resumeWith(Empty.INSTANCE);
        }
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        Object value = nextValue;
        nextValue = null;
        return value;
    }

    /** SequenceScope.yield: value is the next element; the block goes on from continuation when one more is asked for. */
    public Object yield(Object value, ContinuationCore continuation) {
        nextValue = value;
        ready = true;
        nextStep = continuation;
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
