/*
 * Continuation state for a one-argument suspending delegate. It also has spare public slots for a
 * cursor, a holder and three saved objects, which resume does not touch.
 */
package test;

public final class SuspendedState extends ContinuationCore {
  public final SuspendingFunction delegate;

  public SuspendedState(SuspendingFunction delegate, Continuation completion) {
    super(completion);
    this.delegate = delegate;
  }

  public Object result;

  public int labelBits;

  @Override
  public final Object resume(Object result) {
    this.result = result;
    // Sets the highest bit of labelBits and keeps the rest, then re-invokes the delegate with a
    // null first argument and this object.
    this.labelBits |= Integer.MIN_VALUE;
    return delegate.invoke(null, this);
  }

  public IterationCursor cursor;

  public ValueHolder holder;

  public Object savedFirst;

  public Object savedSecond;

  public Object savedThird;
}
