/*
 * Handles a view click in one of two ways, chosen by the action code. Code 0 treats the target as
 * a snackbar builder: it forwards the click to the wrapped listener and then dismisses the builder
 * with reason 1. Any other code treats the target as a cluster list view holder, null-checks both
 * references and rebinds the holder.
 */
package test;

import android.view.View;

public final class ClickListenerWrapper implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public ClickListenerWrapper(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        if (this.action == 0) {
            SnackbarBuilder snackbarBuilder = (SnackbarBuilder) target;
            ((View.OnClickListener) this.argument).onClick(view);
            // Dismissal runs only after the wrapped listener returns, so an exception thrown by
            // that listener skips it.
            snackbarBuilder.dismiss(1);
            return;
        }
        ClusterListViewHolder clusterListViewHolder = (ClusterListViewHolder) target;
        Checks.checkNotNullParameter("$this_apply", clusterListViewHolder);
        // The argument is cast and null-checked here, but nothing from it reaches bind().
        Checks.checkNotNullParameter("this$0", (Onboarding) this.argument);
        clusterListViewHolder.bind();
    }
}
