/*
 * Records the scroll request in AppState, starts a centring smooth scroll to the main station's
 * row, and polls with ScrollRunnable until that row is bound. ScrollCallback then turns the
 * request into the tooltip.
 */
package test;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * Scrolls the station list to the main station of the train's position (centred) and shows the
 * position tooltip on its row.
 */
public final class ScrollToStationRunnable implements Runnable {
    public final TrainStatusActivity activity;
    public final String stationCode;
    public final String message;
    public final boolean restrictScroll;

    public ScrollToStationRunnable(TrainStatusActivity activity, String stationCode, String message, boolean restrictScroll) {
        this.activity = activity;
        this.stationCode = stationCode;
        this.message = message;
        this.restrictScroll = restrictScroll;
    }

    @Override
    public final void run() {
        TrainStatusActivity act = activity;
        int mainIndex = act.mainStations.indexOf(stationCode);
        AppState.restrictScroll = restrictScroll;
        // Offset -1 aims the request at the main row itself, so ScrollCallback keeps scale 0 and
        // opens no intermediate list. Pending 1 and progress 0 are reset by ScrollCallback to 0
        // and 1.
        AppState.offset = -1;
        AppState.message = message;
        AppState.progress = 0.0;
        AppState.pending = 1;
        AppState.stationCode = stationCode;
        RecyclerView recycler = act.stationRecycler;
        LinearSmoothScroller scroller = new CenteringSmoothScroller(recycler.getContext(), true);
        scroller.setTargetPosition(mainIndex);
        recycler.getLayoutManager().startSmoothScroll(scroller);
        // The first check runs 10 ms after the scroll starts. The start time taken here bounds the
        // wait at 5 seconds.
        recycler.postDelayed(new ScrollRunnable(recycler, mainIndex, new ScrollCallback(act, mainIndex, act, -1), Clock.now()), 10L);
    }
}
