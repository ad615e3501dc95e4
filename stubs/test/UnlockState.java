// Stand-in for AndroidX's UserManagerCompat.isUserUnlocked.
package test;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.UserManager;

public final class UnlockState {

    private UnlockState() {
    }

    @TargetApi(24)
    public static boolean isUserUnlocked(Context context) {
        // Calls the API 24 method at every level; AndroidX returns true below API 24.
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
