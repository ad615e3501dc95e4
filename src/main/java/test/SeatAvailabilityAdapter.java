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

/**
 * The parallel lists must all hold at least itemCount entries, indexed by position.
 */
public final class SeatAvailabilityAdapter extends AdapterBase {
    public ArrayList availabilityData;
    public int itemCount;
    public ArrayList dates;
    public ArrayList types;
    public ArrayList predictions;
    public ArrayList flags;

    @Override
    public final void onBindViewHolder(final ViewHolderBase holder, final int n) {
        final SeatViewHolder seatViewHolder = (SeatViewHolder)holder;
        final Context context = seatViewHolder.itemView.getContext();
        final String trim = ((String)this.availabilityData.get(n)).trim();
        StringUtils.ensureNotNull(this.flags.get(n));
        final StringBuilder append = new StringBuilder("binded...");
        append.append((String)this.availabilityData.get(n));
        TrainUtils.logMessage(append.toString());
        final TextView availabilityView = seatViewHolder.availabilityView;
        availabilityView.setText((CharSequence)trim);
        seatViewHolder.dateView.setText((CharSequence)this.dates.get(n));
        seatViewHolder.typeView.setText((CharSequence)this.types.get(n));
        final String s2 = (String)this.predictions.get(n);
        // Green for available, orange for waiting list or RAC, red for anything else.
        if (!trim.startsWith("AVAILABLE") && !trim.contains("AVBL")) {
            if (!trim.contains("WL") && !trim.contains("RAC")) {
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
        // A null or empty prediction hides the view entirely.
        if (s2 != null && !s2.equals("")) {
            predictionView.setVisibility(0);
            // The special marker turns the prediction into a clickable green link with a ripple
            // foreground.
            if (s2.equals("jugaad")) {
                predictionView.setText((CharSequence) "Click here for Jugaad Seat");
                predictionView.setAllCaps(false);
                predictionView.setTextColor(context.getResources().getColor(R.color.green));
                predictionView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.green)));
                final TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
                predictionView.setForeground(context.getDrawable(typedValue.resourceId));
                predictionView.setOnClickListener(new ClickDispatcher(8, context));
            }
            else {
                // Style set in the branch above is not reset here, so a recycled view can keep the
                // green colour and click listener.
                predictionView.setText((CharSequence)s2);
            }
        }
        else {
            predictionView.setVisibility(8);
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seatavailability_belowitem, viewGroup, false);
        final SeatViewHolder seatViewHolder = new SeatViewHolder(inflate);
        seatViewHolder.itemView = inflate;
        seatViewHolder.dateView = (MaterialTextView) inflate.findViewById(R.id.date);
        seatViewHolder.availabilityView = (MaterialTextView) inflate.findViewById(R.id.availabilitydata);
        // The ids pred and type are swapped against the field names; keep the layout in step with
        // this mapping.
        seatViewHolder.typeView = (MaterialTextView) inflate.findViewById(R.id.pred);
        seatViewHolder.predictionView = (MaterialTextView) inflate.findViewById(R.id.type);
        return seatViewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final int getItemViewType(final int n) {
        // Each position is its own view type, so holders are never reused across positions.
        return n;
    }
}
