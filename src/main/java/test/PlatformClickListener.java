package test;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a station's platform number in the running-status list opens the dialog to report the
 * correct platform. known is false when the timetable has no platform for the station.
 */
public final class PlatformClickListener implements View.OnClickListener {
    public final TrainStatusAdapter adapter;
    public final TrainViewHolder holder;
    public final boolean known;

    public PlatformClickListener(TrainStatusAdapter adapter, TrainViewHolder holder, boolean known) {
        this.adapter = adapter;
        this.holder = holder;
        this.known = known;
    }

    @Override
    public final void onClick(View v) {
        // Read at tap time, since the holder may have been rebound or removed since binding.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // String.valueOf turns a null entry into "null" instead of throwing.
        adapter.showPlatformDialog(String.valueOf(adapter.stopNames.get(position)), String.valueOf(adapter.stationCodes.get(position)));
    }
}
