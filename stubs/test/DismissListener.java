// Stand-in for Material BaseTransientBottomBar's swipe-dismiss listener: a swiped-away snackbar is hidden and dismissed.
package test;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class DismissListener implements SwipeDismissBehavior.OnDismissListener {
    public final SnackbarRecord record;

    public DismissListener(SnackbarRecord record) {
        this.record = record;
    }

    @Override
    public void onDismiss(View view) {
        view.setVisibility(View.GONE);
        record.dismissNow();
    }

    @Override
    public void onDragStateChanged(int state) {
        if (state == 0) {
            SnackbarQueue.get().resume(record.view);
        } else if (state == 1 || state == 2) {
            SnackbarQueue.get().pause(record.view);
        }
    }
}
