/*
 * Holds the four arguments of one TrainStatusActivity.waitForAdapter call so that the call can be
 * posted and made later. Running it passes the same list, adapter, callback and time back
 * unchanged, so each retry sees the values of the first call.
 */
package test;

import androidx.recyclerview.widget.RecyclerView;

import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * One more round of TrainStatusActivity.waitForAdapter, posted 10 ms after the last.
 */
public final class WaitForAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ExpandedRouteAdapter adapter;
    public final ToStringBuilder callback;
    public final long time;

    public WaitForAdapterRunnable(RecyclerView recyclerView, ExpandedRouteAdapter adapter, ToStringBuilder callback, long time) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.callback = callback;
        this.time = time;
    }

    @Override
    public final void run() {
        TrainStatusActivity.waitForAdapter(recyclerView, adapter, callback, time);
    }
}
