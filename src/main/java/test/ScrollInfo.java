package test;

/**
 * How many intermediate rows (about 70 dp each) below a station row a scroll of the running-status
 * list should end, and the screen whose list scrolls.
 */
public final class ScrollInfo {
    /**
     * Both fields are Object, so readers cast them back to their real types.
     */
    public final Object activity;
    /**
     * Scaled by about 70 dp per row, so 3 rows ends roughly 210 dp lower.
     */
    public final int rowOffset;

    public ScrollInfo(Object activity, int rowOffset) {
        this.activity = activity;
        this.rowOffset = rowOffset;
    }
}
