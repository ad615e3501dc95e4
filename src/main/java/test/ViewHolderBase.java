package test;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder type of the app's lists.
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {
    /**
     * RecyclerView's holder rejects a null itemView, so the row view must exist.
     */
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
