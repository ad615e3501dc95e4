/*
 * State object for SuspendTask.execute whose fields carry values across suspension points.
 * resumeWith records the resumed result, flags labelBits and re-enters the delegate with this same
 * object.
 */
package test;

import java.io.Serializable;
import java.util.Iterator;

public final class SuspendResume extends ContinuationCore {
    public int labelBits;
    public Object lastValue;
    public Serializable exception;
    public Iterator iterator;
    public StateCallback callback;
    public Object resultValue;
    public SuspendTask owner;
    public final SuspendTask delegate;
    public Object result;

    public SuspendResume(SuspendTask delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.resultValue = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of labelBits
        // intact.
        this.labelBits |= Integer.MIN_VALUE;
        return this.delegate.execute(this);
    }
}
