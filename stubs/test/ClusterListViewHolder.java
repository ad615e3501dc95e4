// Stand-in for the list view holder that ClickListenerWrapper rebinds on click.
package test;

public abstract class ClusterListViewHolder {
    public abstract void bind();
}
