/*
 * Shows the favourite trains as rows built from two parallel lists, numbers and names, which the
 * owner sets through the public fields before the list is shown. Each bound row gets a click
 * listener that opens the running-status screen with the row's train number as the "trno" extra.
 */
package test;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.FavouritesActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.util.List;

/**
 * The favourites list: one row per train (number and name); a tap opens its running status.
 */
public final class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.Row> {
    /**
     * Sets the row count. Every entry must be a String, or the cast in binding throws.
     */
    public List trainNumbers;
    public List trainNames;
    public FavouritesActivity activity;

    public static final class Row extends RecyclerView.ViewHolder {
        public final MaterialTextView number;
        public final MaterialTextView name;

        public Row(View view) {
            super(view);
            number = view.findViewById(R.id.trno);
            name = view.findViewById(R.id.trname);
        }
    }

    @Override
    public final Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.favitem, parent, false));
    }

    @Override
    public final void onBindViewHolder(Row row, int position) {
        final String trno = (String) trainNumbers.get(position);
        row.number.setText(trno);
        // names may be shorter than numbers. A missing name shows as empty text instead of
        // throwing.
        row.name.setText(position < trainNames.size() ? (String) trainNames.get(position) : "");
        // A new listener is made on every bind and captures trno, so a recycled row opens the
        // train it now shows.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TrainStatusActivity.class);
                intent.putExtra("trno", trno);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return trainNumbers.size();
    }
}
