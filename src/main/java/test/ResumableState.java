/*
 * Continuation state for a two-argument suspending delegate. resume stores the result and
 * re-enters the delegate.
 */
package test;

public final class ResumableState extends ContinuationCore {
  public final SuspendingBiFunction delegate;

  public ResumableState(SuspendingBiFunction delegate, Continuation completion) {
    super(completion);
    this.delegate = delegate;
  }

  public Object result;

  public int labelBits;

  @Override
  public final Object resume(Object result) {
    this.result = result;
    // Sets the highest bit of labelBits and keeps the lower bits, before the delegate runs again
    // with this object as its last argument.
    this.labelBits |= Integer.MIN_VALUE;
    return delegate.invoke(null, null, this);
  }
}
