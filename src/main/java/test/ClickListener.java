package test;

import android.view.View;

import com.norratra.trackmytrain.R;

/**
 * A tap on a class row (or its load button) of the seat availability results: shows the row's
 * progress and loads the class's availability on a worker (DispatchTask 20).
 */
public final class ClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final ResultViews resultViews;

    public ClickListener(SeatAvailabilityAdapter2 adapter, int position, ResultViews resultViews) {
        this.adapter = adapter;
        this.position = position;
        this.resultViews = resultViews;
    }

    @Override
    public final void onClick(View view) {
        resultViews.rootView.setEnabled(false);
        resultViews.loadButton.setEnabled(false);
        resultViews.rootView.findViewById(R.id.prog).setVisibility(View.VISIBLE);
        new Thread(new DispatchTask(20, this)).start();
    }
}
