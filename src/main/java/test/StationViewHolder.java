package test;

import android.view.View;

/**
 * A row of a sectioned list; viewType is the row's type, set by AdapterBase before each bind.
 */
public class StationViewHolder extends ViewHolderBase {
    /**
     * Printed with the adapter position when reportInvalidHolder rejects this holder.
     */
    public static final int ID = 0;
    public int viewType;
    public final View rowView;

    public StationViewHolder(View itemView) {
        super(itemView);
        this.rowView = itemView;
    }
}
