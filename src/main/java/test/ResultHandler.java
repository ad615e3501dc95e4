package test;

/**
 * Passes the async result on to the holder's controller.
 */
public final class ResultHandler extends AlarmScheduler {
   public final ResultHolder holder;

   @Override
   public final void onFailure(Throwable error) {
      ((Controller)this.holder.controller).onError(error);
   }

   @Override
   public final void onSuccess(SearchHistory value) {
      ResultHolder holder = this.holder;
      // The value is stored before the result is built from it, then refresh shows both.
      holder.value = value;
      holder.result = new ToStringBuilder((SearchHistory)holder.value, ((Controller)holder.controller).source, ((Controller)holder.controller).settings, QrEncoder.defaultInstance());
      ((Controller)holder.controller).refresh();
   }

   public ResultHandler(ResultHolder holder) {
      this.holder = holder;
   }
}
