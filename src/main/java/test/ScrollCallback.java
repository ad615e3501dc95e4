package test;

import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * Called once the row of a main station is on screen after a scroll to the train's position: the
 * scroll request in AppState becomes the tooltip's place, below that row by the share of the way
 * to the next main station that the offset intermediate stations make up, and the row draws it; the
 * intermediate stations then open and the list scrolls to the one at offset.
 */
public final class ScrollCallback {
    public final TrainStatusActivity activity;
    public final int mainIndex;
    public final TrainStatusActivity owner;
    public final int offset;

    public ScrollCallback(TrainStatusActivity activity, int mainIndex, TrainStatusActivity owner, int offset) {
        this.activity = activity;
        this.mainIndex = mainIndex;
        this.owner = owner;
        this.offset = offset;
    }

    public final void onRowShown(TrainViewHolder holder) {
        TrainStatusActivity act = owner;
        double scale = 0.0;
        // scale stays 0 when the train is at the main station itself (negative offset) or at the
        // last main station, which has no next one.
        if (offset >= 0 && mainIndex + 1 < act.mainStations.size()) {
            // Intermediate stations between this main station and the next one.
            int from = act.stationCodes.indexOf(act.mainStations.get(mainIndex));
            int to = act.stationCodes.indexOf(act.mainStations.get(mainIndex + 1));
            // indexOf gives -1 when a code is missing, and the next station may come first; max
            // keeps the count at 0 or more in those cases.
            int between = Math.max(to - from - 1, 0);
            // From index 10 and to index 14 there are 3 stations between. Offset 1 then gives (1 +
            // 1) / (3 + 1) = 0.5 of the way.
            scale = (offset + 1.0) / (between + 1.0);
        }
        // All tip fields are set before the row is asked to draw the tip.
        AppState.tipIndex = mainIndex;
        AppState.tipStation = act.mainStations.get(mainIndex);
        AppState.tipMessage = AppState.message;
        AppState.tipPersistent = AppState.restrictScroll;
        AppState.scale = scale;
        AppState.tipState = 0;
        AppState.progress = 1.0;
        AppState.pending = 0;
        act.delayAdapter.updateTipView(mainIndex, holder, true);
        if (offset >= 0) {
            // The train is at an intermediate station: its stops open below the row as a tap
            // opens them, and once their list has its adapter the list scrolls down to it.
            if (!holder.expanded) holder.rowLayout.performClick();
            // performClick runs the row's listener at once, so expanded is read again; if it is
            // still false, the list does not scroll.
            if (holder.expanded) TrainStatusActivity.waitForAdapter(holder.expandedList,
                    (ExpandedRouteAdapter) holder.expandedList.getAdapter(), new ToStringBuilder(holder, act, offset, 1), Clock.now());
        }
    }
}
