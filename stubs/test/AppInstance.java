// Stand-in for FirebaseApp as firebase-installations uses it (its context; must not be deleted).
package test;

import android.content.Context;

public class AppInstance {

    public final Context context;
    public boolean deleted;

    public AppInstance(Context context) {
        this.context = context;
    }

    public final void ensureReady() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }
}
