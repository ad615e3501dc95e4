/*
 * Abstract RecyclerView view holder that hands its item view to ViewHolder; DEFAULT_VALUE is zero.
 */
package test;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class AbstractViewHolder extends ViewHolder {
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
    public static final int DEFAULT_VALUE = 0;
}
