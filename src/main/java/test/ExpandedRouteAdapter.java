/*
 * Binds one row per intermediate station from parallel column lists. The row count comes from the
 * codes column, and each bind reads the same position from every column. Arrival and departure are
 * shown in 12-hour form after their day part is dropped.
 */
package test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.util.List;

/**
 * The intermediate stations between two main stations of the running-status list. data holds the
 * columns in the main list's order: names, arrival times, departure times ("d HH:mm"), platforms
 * (null: intermediate stations have none), codes and km.
 */
public final class ExpandedRouteAdapter extends RecyclerView.Adapter<ExpandedRouteAdapter.StopHolder> {
    public final TrainStatusActivity activity;
    public final List data;
    public final List platforms;

    public ExpandedRouteAdapter(TrainStatusActivity activity, List data, List platforms) {
        this.activity = activity;
        this.data = data;
        this.platforms = platforms;
    }

    @Override
    public final int getItemCount() {
        // The count comes from column 4 (codes), so every other column read in binding must have
        // at least as many entries, or binding throws IndexOutOfBoundsException.
        return ((List) data.get(4)).size();
    }

    @Override
    public final StopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.middlestn_item, parent, false);
        return new StopHolder(view);
    }

    @Override
    public final void onBindViewHolder(StopHolder holder, int position) {
        holder.name.setText(String.valueOf(((List) data.get(0)).get(position)));
        holder.code.setText(String.valueOf(((List) data.get(4)).get(position)));
        // Intermediate stations have no platform, so a dash is always shown.
        holder.platform.setText("-");
        String arrival = String.valueOf(((List) data.get(1)).get(position));
        // Keeps the part after the first space: "2 14:35" gives "14:35", which formatTime12Hour
        // then converts. A value with no space, including a null shown as "null", throws
        // ArrayIndexOutOfBoundsException.
        holder.arrival.setText(TrainUtils.formatTime12Hour(arrival.split(" ")[1]));
        String departure = String.valueOf(((List) data.get(2)).get(position));
        holder.departure.setText(TrainUtils.formatTime12Hour(departure.split(" ")[1]));
        // Column 5 holds the distance, so a value of 152 is shown as "152 Kms".
        holder.km.setText(((List) data.get(5)).get(position) + " Kms");
    }

    public static final class StopHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView code;
        public final TextView platform;
        public final TextView arrival;
        public final TextView departure;
        public final TextView km;

        /**
         * Looks each view up once per inflated row, so binds reuse them.
         */
        public StopHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.stname);
            code = itemView.findViewById(R.id.stcode);
            platform = itemView.findViewById(R.id.platformnum);
            arrival = itemView.findViewById(R.id.arrival);
            departure = itemView.findViewById(R.id.departure);
            km = itemView.findViewById(R.id.km);
        }
    }
}
