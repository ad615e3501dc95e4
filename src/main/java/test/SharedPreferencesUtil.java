/*
 * Opens SharedPreferences by name and returns a fresh in-memory store for the empty name. For any
 * other name, a per-thread Boolean flag must be true; it is cleared during the platform call and
 * set back afterwards.
 */
package test;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPreferencesUtil {
   public static final SwitchedThreadLocal lock = new SwitchedThreadLocal(1);

   public static SharedPreferences getSharedPreferences(Context context, String key) {
      // an empty name gets an in-memory store
      SharedPreferences result = null;
      if (key.equals("")) {
         result = new MemorySharedPreferences();
      }

      if (result != null) {
         return result;
      } else {
         ThreadLocal lock = SharedPreferencesUtil.lock;
         // While the flag is false on this thread, including a call made from inside the platform
         // call, the request throws IllegalArgumentException.
         if ((Boolean)lock.get()) {
            lock.set(false);

            SharedPreferences prefs;
            try {
               prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            } finally {
               // Restored in finally, so a failing platform call cannot leave this thread locked
               // out.
               lock.set(Boolean.TRUE);
            }

            return prefs;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }
}
