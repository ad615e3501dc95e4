// Stand-in for Material BaseTransientBottomBar's hide-animation listener: once the animation ends the snackbar is removed.
package test;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final SnackbarRecord record;
    public final int event;
    public final int kind;

    public AnimatorEndListener(SnackbarRecord record, int event, int kind) {
        this.record = record;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        record.dismissNow();
    }
}
