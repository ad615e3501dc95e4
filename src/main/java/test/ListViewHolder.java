package test;

import android.view.View;

/**
 * An item row of a sectioned list.
 */
public class ListViewHolder extends StationViewHolder {
    /**
     * Not final, so other item row types can extend it.
     */
    public ListViewHolder(View itemView) {
        super(itemView);
    }
}
