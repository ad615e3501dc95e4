/*
 * Holds connection state for a bound remote service: its context, intent, binder helper, listener
 * set and pending tasks. Worker threads are shared per service name through a static map, so
 * connections to the same name post to one background looper. When the binder dies, failAllPending
 * reports a RemoteException to each registered listener and empties the set, all under the
 * instance lock.
 */
package test;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class InAppReviewConnection {
    /**
     * Static, so the handler for a service name is shared by all instances and outlives any one of
     * them. It is guarded by synchronizing on the map itself.
     */
    public static final HashMap handlerThreads = new HashMap();
    public IInterface service;
    public final Context context;
    public final BinderHelper connectionHelper;
    public final WeakReference clientRef;
    public final ArrayList pendingTasks = new ArrayList();
    public final Intent serviceIntent;
    public final String serviceName;
    public boolean bound;
    public final Object lock = new Object();
    public final HashSet listeners = new HashSet();
    public ServiceConnectionHandler serviceConnection;
    public final BinderDeathRecipient deathRecipient = new BinderDeathRecipient(this);
    public final AtomicInteger taskCount = new AtomicInteger(0);

    public InAppReviewConnection(Context context, BinderHelper binderHelper, Intent intent) {
        this.context = context;
        this.connectionHelper = binderHelper;
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.serviceIntent = intent;
        // Starts as an empty weak reference, so no client object is held.
        this.clientRef = new WeakReference(null);
    }

    public final Handler getHandler() {
        HashMap map = handlerThreads;
        synchronized (map) {
            // Created lazily: the first caller for a name starts a background-priority thread and
            // wraps its looper, and later callers get the same Handler.
            if (!map.containsKey(this.serviceName)) {
                HandlerThread handlerThread = new HandlerThread(this.serviceName, Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
                map.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            return (Handler) map.get(this.serviceName);
        }
    }

    public final void failAllPending() {
        synchronized (lock) {
            for (ErrorCallback error : (HashSet<ErrorCallback>) listeners) {
                error.onError(new RemoteException(String.valueOf(serviceName).concat(" : Binder has died.")));
            }
            // Clearing after notifying means a later call does not notify the same listener again
            // unless it is re-added.
            listeners.clear();
        }
    }

}
