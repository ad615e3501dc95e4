// Stand-in for Material's SnackbarManager (package-private in the served 1.6.0): pauses and resumes a snackbar's timeout.
package test;

import android.view.View;

import java.util.HashSet;

public final class SnackbarQueue {
    private static final SnackbarQueue INSTANCE = new SnackbarQueue();
    public final HashSet<View> paused = new HashSet<>();

    public static SnackbarQueue get() {
        return INSTANCE;
    }

    public void pause(View view) {
        paused.add(view);
    }

    public void resume(View view) {
        paused.remove(view);
    }
}
