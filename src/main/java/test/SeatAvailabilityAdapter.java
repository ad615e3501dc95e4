/*
 * RecyclerView adapter that shows one row per seat-availability entry. Each row's text comes from
 * parallel lists indexed by position. Rows are inflated from seatavailability_belowitem. Binding
 * colours the availability text by its status and either shows or hides a prediction line.
 */
package test;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;

public final class SeatAvailabilityAdapter extends AdapterBase {
    public ArrayList availabilityData;
    /**
     * The caller sets this count. Every list needs an entry at each index below it, or binding
     * throws IndexOutOfBoundsException.
     */
    public int itemCount;
    public ArrayList dates;
    public ArrayList types;
    public ArrayList predictions;
    public ArrayList flags;

    @Override
    public final void onBindViewHolder(final ViewHolderBase holder, final int position) {
        final SeatViewHolder seatViewHolder = (SeatViewHolder)holder;
        final Context context = seatViewHolder.itemView.getContext();
        // The value is trimmed before the status checks, so leading spaces don't stop
        // startsWith("AVAILABLE") from matching. The log line below still uses the untrimmed
        // value.
        final String availability = ((String)this.availabilityData.get(position)).trim();
        StringUtils.ensureNotNull(this.flags.get(position));
        final StringBuilder logLine = new StringBuilder("binded...");
        logLine.append((String)this.availabilityData.get(position));
        TrainUtils.logMessage(logLine.toString());
        final TextView availabilityView = seatViewHolder.availabilityView;
        availabilityView.setText(availability);
        seatViewHolder.dateView.setText((CharSequence)this.dates.get(position));
        seatViewHolder.typeView.setText((CharSequence)this.types.get(position));
        final String prediction = (String)this.predictions.get(position);
        // Text that starts with AVAILABLE or contains AVBL is green. Otherwise, WL or RAC anywhere
        // gives orange, and anything else, including an empty string, is red. For example, "RAC
        // 12" is orange and "REGRET" is red.
        if (!availability.startsWith("AVAILABLE") && !availability.contains("AVBL")) {
            if (!availability.contains("WL") && !availability.contains("RAC")) {
                availabilityView.setTextColor(context.getResources().getColor(R.color.newred));
            }
            else {
                availabilityView.setTextColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            }
        }
        else {
            availabilityView.setTextColor(context.getResources().getColor(R.color.green));
        }
        final MaterialTextView predictionView = seatViewHolder.predictionView;
        // A null or empty prediction sets the view to GONE, so it takes no space in the row.
        if (prediction != null && !prediction.equals("")) {
            predictionView.setVisibility(View.VISIBLE);
            // The literal "jugaad" turns the line into green text with a green tint and a
            // borderless ripple foreground resolved from the theme. Its click goes to a
            // ClickDispatcher built with 8 and the context.
            if (prediction.equals("jugaad")) {
                predictionView.setText("Click here for Jugaad Seat");
                predictionView.setAllCaps(false);
                predictionView.setTextColor(context.getResources().getColor(R.color.green));
                predictionView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.green)));
                final TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
                predictionView.setForeground(context.getDrawable(typedValue.resourceId));
                predictionView.setOnClickListener(new ClickDispatcher(8, context));
            }
            else {
                predictionView.setText(prediction);
            }
        }
        else {
            predictionView.setVisibility(View.GONE);
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seatavailability_belowitem, viewGroup, false);
        final SeatViewHolder seatViewHolder = new SeatViewHolder(itemView);
        seatViewHolder.itemView = itemView;
        seatViewHolder.dateView = itemView.findViewById(R.id.date);
        seatViewHolder.availabilityView = itemView.findViewById(R.id.availabilitydata);
        // The ids are cross-assigned: typeView is bound to R.id.pred and predictionView to
        // R.id.type.
        seatViewHolder.typeView = itemView.findViewById(R.id.pred);
        seatViewHolder.predictionView = itemView.findViewById(R.id.type);
        return seatViewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // recycled holder only for the same position.
        return position;
    }
}
