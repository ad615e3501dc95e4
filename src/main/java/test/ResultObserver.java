/*
 * Observer that passes a resumed value to onError as a Throwable and then returns UnitValue. Kind
 * 0 fails a Responder with that throwable; any other kind completes a Publisher from the current
 * job state instead.
 */
package test;

public final class ResultObserver extends BaseObserver {
   public final int kind;
   public final Object payload;

   @Override
   public final Object resume(Object value) {
      switch(this.kind) {
         case 0:
            Throwable error = (Throwable)value;
            this.onError(error);
            return UnitValue.INSTANCE;
         default:
            this.onError((Throwable)value);
            return UnitValue.INSTANCE;
      }
   }

   @Override
   public final void onError(Throwable throwable) {
      switch(this.kind) {
         case 0:
            ((Responder)this.payload).fail(throwable);
            break;
         default:
            // A ContinuationBase state completes the Publisher with a failure built from its
            // cause; any other state is unboxed and passed on as the result.
            Object state = getJob().getState();
            if (state instanceof ContinuationBase) {
               ((Publisher)this.payload).complete(PermissionUtils.createFailure(((ContinuationBase)state).cause));
            } else {
               ((Publisher)this.payload).complete(PermissionUtils.unboxState(state));
            }
      }

   }

   public ResultObserver(int kind, Object payload) {
      super();
      this.kind = kind;
      this.payload = payload;
   }
}
