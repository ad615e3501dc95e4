// Stand-in for the API 26 ContextCompat receiver registration (flags given to registerReceiver).
package test;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public final class Api26Receivers {

    private Api26Receivers() {
    }

    @TargetApi(26)
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        // Drops the sticky Intent that ContextCompat would return.
        context.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
