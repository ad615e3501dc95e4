package test;

/**
 * What an intermediate-station scroll aims at: the row's view holder and how far below it.
 */
public final class ScrollTarget {
    /**
     * Both fields are Object, so users cast them back to their real types.
     */
    public final Object viewHolder;
    public final Object scrollInfo;

    public ScrollTarget(Object viewHolder, Object scrollInfo) {
        this.viewHolder = viewHolder;
        this.scrollInfo = scrollInfo;
    }
}
