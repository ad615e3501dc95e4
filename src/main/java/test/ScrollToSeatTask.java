package test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Scrolls the seat map so that the row at position (the first booked seat) is in view.
 */
public final class ScrollToSeatTask implements Runnable {
    public final int position;
    public final LinearLayout container;
    public final ScrollView scrollView;

    public ScrollToSeatTask(int position, LinearLayout container, ScrollView scrollView) {
        this.position = position;
        this.container = container;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        View row = container.getChildAt(position);
        // getChildAt gives null for an index out of range, and then nothing scrolls.
        if (row != null) {
            // Puts the row a third of the way down: top 500 and height 600 scroll to 300. max
            // keeps rows near the top at 0.
            scrollView.smoothScrollTo(0, Math.max(row.getTop() - scrollView.getHeight() / 3, 0));
        }
    }
}
