// Stand-in for Play Core's death recipient of the in-app review service binder: fails every pending call when the binder dies.
package test;

import android.os.IBinder;

public class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final InAppReviewConnection connection;

    public BinderDeathRecipient(InAppReviewConnection connection) {
        this.connection = connection;
    }

    @Override
    public void binderDied() {
        connection.failAllPending();
    }
}
