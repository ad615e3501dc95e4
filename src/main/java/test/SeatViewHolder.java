package test;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

/** Views of one date's availability (layout seatavailability_belowitem). */
public final class SeatViewHolder extends ViewHolderBase {
    // Set by the adapter after inflating; the same view the holder was made with.
    public View itemView;
    public MaterialTextView dateView;
    public MaterialTextView availabilityView;
    public MaterialTextView typeView;
    public MaterialTextView predictionView;

    /**
     * Only stores the view; the four text fields stay null until assigned.
     */
    public SeatViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
