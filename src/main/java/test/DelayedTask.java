/*
 * Runs subclass work after a delay on the main thread, through one Handler shared by every
 * instance. schedule cancels any pending post, records the start time and posts runnable with the
 * delay. cancel zeroes that time and removes runnable from the handler.
 */
package test;

import android.os.Handler;

public abstract class DelayedTask {
   public final Host service;
   public final Runner runnable;
   public volatile long lastRunTime;
   public static volatile MainHandler handler;

   public DelayedTask(Host service) {
      Guard.notNull(service);
      this.service = service;
      this.runnable = new Runner(this, 3, service);
   }

   public final void cancel() {
      this.lastRunTime = 0L;
      this.getHandler().removeCallbacks(this.runnable);
   }

   public final void schedule(long delayMs) {
      this.cancel();
      // A negative delay leaves the task cancelled and posts nothing.
      if (delayMs >= 0L) {
         this.service.getClock().getClass();
         this.lastRunTime = System.currentTimeMillis();
         // postDelayed returns false when the main looper is exiting; the run is then only logged
         // as a warning and is not retried.
         if (!this.getHandler().postDelayed(this.runnable, delayMs)) {
            this.service.getLogger().warning().logWithValue("Failed to schedule delayed post. time", delayMs);
         }
      }

   }

   public abstract void onRun();

   // one main-thread handler, created lazily and shared by all tasks
   public final Handler getHandler() {
      if (handler != null) {
         return handler;
      } else {
         synchronized(DelayedTask.class) {
            // The value is checked again under the class lock so racing threads create only one
            // handler; the volatile field lets later callers skip the lock.
            if (handler == null) {
               handler = new MainHandler(this.service.getContext().getMainLooper());
            }

            return handler;
         }
      }
   }
}
