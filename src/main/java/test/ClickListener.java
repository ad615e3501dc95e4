package test;

import android.view.View;

import com.norratra.trackmytrain.R;

/**
 * A tap on a class row (or its load button) of the seat availability results: shows the row's
 * progress and loads the class's availability on a worker (DispatchTask 20).
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Held as Object because it is one of two adapter types, which one depending on action.
     */
    public final Object adapter;
    public final int position;
    public final ResultViews resultViews;
    /** 0: seat availability row; 1: a main-station row of the running-status list. */
    public final int action;
    public final TrainViewHolder holder;

    public ClickListener(SeatClassAdapter adapter, int position, ResultViews resultViews) {
        this.adapter = adapter;
        this.position = position;
        this.resultViews = resultViews;
        this.action = 0;
        this.holder = null;
    }

    /**
     * A tap on a main-station row of the running-status list opens the intermediate stations up to
     * the next main station below it (action 1), or closes them when they are open.
     */
    public ClickListener(TrainStatusAdapter adapter, TrainViewHolder holder, int position, int action) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.action = action;
        this.resultViews = null;
    }

    @Override
    public final void onClick(View view) {
        // Action 1 toggles the intermediate rows. DispatchTask 21 runs only when expandRoute
        // returns non-null.
        if (action == 1) {
            TrainStatusAdapter statusAdapter = (TrainStatusAdapter) adapter;
            if (holder.expanded) {
                // Rows that are open are closed by DispatchTask 22 on this thread.
                new DispatchTask(22, this).run();
            } else if (TrainStatusAdapter.expandRoute(holder, position, statusAdapter.stationCodes, statusAdapter.activity,
                    statusAdapter.distances, statusAdapter.arrivalTimes, statusAdapter.departureTimes,
                    statusAdapter.platforms, true) != null) {
                new DispatchTask(21, holder).run();
            }
            return;
        }
        // The row and its button are disabled before the worker starts, so a second tap cannot
        // start a second load.
        resultViews.rootView.setEnabled(false);
        resultViews.loadButton.setEnabled(false);
        resultViews.rootView.findViewById(R.id.prog).setVisibility(View.VISIBLE);
        // The load runs on a new thread. DispatchTask 20 gets this listener with its adapter,
        // position and views.
        new Thread(new DispatchTask(20, this)).start();
    }
}
