package test;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the app's list adapters. Its item count is countItems() unless a subclass counts
 * itself, and each StationViewHolder learns its row type before it is bound.
 */
public abstract class AdapterBase extends RecyclerView.Adapter<ViewHolderBase> {

    public int countItems() {
        // Zero by default, so a subclass that overrides neither method shows an empty list.
        return 0;
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position, List<Object> payloads) {
        if (holder instanceof StationViewHolder) {
            ((StationViewHolder) holder).viewType = holder.getItemViewType();
        }
        onBindViewHolder(holder, position);
    }
}
