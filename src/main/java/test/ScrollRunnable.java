package test;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Waits (checking every 10 ms, for at most 5 seconds) until the list shows the row at position,
 * then hands the row to the callback.
 */
public final class ScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final ScrollCallback callback;
    public final long startTime;

    public ScrollRunnable(RecyclerView recyclerView, int position, ScrollCallback callback, long startTime) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // A null holder, meaning the row is not laid out yet, also fails instanceof, so the wait
        // goes on.
        if (holder instanceof TrainViewHolder) {
            TrainUtils.logMessage("row " + position + " shown after " + (Clock.now() - startTime) + " ms");
            callback.onRowShown((TrainViewHolder) holder);
        } else if (Clock.now() - startTime < 5000L) {
            // This same instance is posted again, so startTime stays fixed and the 5 s limit
            // counts from the first try.
            recyclerView.postDelayed(this, 10L);
        } else {
            TrainUtils.logMessage("gave up waiting for row " + position);
        }
    }
}
