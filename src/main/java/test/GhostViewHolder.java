package test;

import android.view.View;

/**
 * The empty row that follows each section header.
 */
public final class GhostViewHolder extends StationViewHolder {
    /**
     * Holds no views of its own; it only fills the row.
     */
    public GhostViewHolder(View itemView) {
        super(itemView);
    }
}
