package test;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;

/**
 * One main-station row of the running-status list (layout trainstatus_item): the day header, the
 * station with its times, delays, platform and km, the tooltip place and the list of intermediate
 * stations that opens below it. routeView is the intermediate list and tipView its container, as
 * the expand and collapse steps name them.
 */
public final class TrainViewHolder extends StationViewHolder {
    public final TrainStatusAdapter adapter;
    public final View dayHeader;
    public final ConstraintLayout rowLayout;
    public final MaterialTextView stopNameView;
    public final MaterialTextView stationCodeView;
    public final MaterialTextView arrivalView;
    public final MaterialTextView departureView;
    public final MaterialTextView platformView;
    public final MaterialTextView detailText;
    public final TextView distanceView;
    public final TextView speedView;
    public final TextView arrivalDelayView;
    public final TextView departureDelayView;
    public final View expandContainer;
    public final RecyclerView expandedList;
    public final RecyclerView routeView;
    public final View tipView;
    /**
     * RecyclerView reuses a holder for other rows, so this flag carries over unless binding resets
     * it.
     */
    public boolean expanded = false;

    public TrainViewHolder(TrainStatusAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // A lookup yields null if the inflated layout lacks the id, and the final field then stays
        // null for the holder's life.
        dayHeader = itemView.findViewById(R.id.dayheader);
        rowLayout = itemView.findViewById(R.id.row);
        stopNameView = itemView.findViewById(R.id.stname);
        stationCodeView = itemView.findViewById(R.id.stcode);
        arrivalView = itemView.findViewById(R.id.arrival);
        departureView = itemView.findViewById(R.id.departure);
        platformView = itemView.findViewById(R.id.platformnum);
        detailText = itemView.findViewById(R.id.detail);
        distanceView = itemView.findViewById(R.id.km);
        speedView = itemView.findViewById(R.id.speed);
        arrivalDelayView = itemView.findViewById(R.id.arrivalexp);
        departureDelayView = itemView.findViewById(R.id.departureexp);
        expandContainer = itemView.findViewById(R.id.expandcontainer);
        expandedList = itemView.findViewById(R.id.middlestns);
        // routeView and expandedList are one view, as are tipView and expandContainer. A change
        // through either name reaches both.
        routeView = expandedList;
        tipView = expandContainer;
    }
}
