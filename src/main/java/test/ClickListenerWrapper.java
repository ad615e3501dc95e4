package test;

import android.view.View;

/**
 * Action 0 forwards the click to a wrapped listener, then dismisses the snackbar with reason 1.
 * Any other action rebinds a view holder.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public ClickListenerWrapper(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        int i = this.action;
        if (i == 0) {
            SnackbarBuilder snackbarBuilder = (SnackbarBuilder) obj;
            ((View.OnClickListener) this.argument).onClick(view);
            snackbarBuilder.dismiss(1);
            return;
        }
        ClusterListViewHolder clusterListViewHolder = (ClusterListViewHolder) obj;
        Object obj2 = this.argument;
        Checks.checkNotNullParameter("$this_apply", clusterListViewHolder);
        // The argument has to be an Onboarding, or the cast throws.
        Checks.checkNotNullParameter("this$0", (Onboarding) obj2);
        clusterListViewHolder.bind();
    }
}
