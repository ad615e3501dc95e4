/*
 * Fetches a token and triggers syncs by running ProviderTask instances on the supplied executor,
 * mode 0 for fetchToken and mode 1 for triggerSync. Both first check, on API level N and later,
 * whether the device user is unlocked, and when not they produce an already completed result
 * instead of running a task. triggerSync also skips the work when the listener set is empty.
 */
package test;

import android.content.Context;
import android.os.Build;

import java.util.Set;
import java.util.concurrent.Executor;

public final class TokenProvider implements TokenSource, SyncSource {
    public final LazyValue tokenStore;
    public final Set listeners;
    public final Executor executor;
    public final LazyValue backgroundStore;
    public final Context context;

    public TokenProvider(Context context, String name, Set listeners, LazyValue backgroundStore, Executor executor) {
        // tokenStore is built here from the context, the value 1 and the name, unlike
        // backgroundStore, which is passed in.
        this.tokenStore = new ContextStoreProvider(context, 1, name);
        this.listeners = listeners;
        this.executor = executor;
        this.backgroundStore = backgroundStore;
        this.context = context;
    }

    public final PendingResult fetchToken() {
        boolean unlocked = true;
        // Below API level N the unlock check is not made, so the user counts as unlocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unlocked = UnlockState.isUserUnlocked(this.context);
        }
        if (!unlocked) {
            return PermissionUtils.completed("");
        }
        ProviderTask task = new ProviderTask(this, 0);
        return PermissionUtils.runOn(this.executor, task);
    }

    public final void triggerSync() {
        if (this.listeners.size() <= 0) {
            PermissionUtils.completed(null);
            return;
        }
        boolean unlocked = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unlocked = UnlockState.isUserUnlocked(this.context);
        }
        if (unlocked) {
            ProviderTask task = new ProviderTask(this, 1);
            PermissionUtils.runOn(this.executor, task);
        } else {
            PermissionUtils.completed(null);
        }
    }
}
