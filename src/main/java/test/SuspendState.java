package test;

/**
 * Continuation state object for one suspending call.
 */
public final class SuspendState extends ContinuationCore {
   public ValueHolder ownerRef;
   public CallbackState callbackState;
   public Object value;
   public int flags;

   @Override
   public final Object markValue(Object v) {
      this.value = v;
      // Setting the sign bit marks the state as resumed before the suspend call re-enters.
      this.flags |= Integer.MIN_VALUE;
      return Helpers.callSuspend(null, this);
   }

   public SuspendState(ResumeTarget source) {
      super(source);
   }
}
