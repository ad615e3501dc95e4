/*
 * A section header row. Its title and subtitle views start null, and callers assign them before
 * binding.
 */
package test;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

/**
 * The header row of a section.
 */
public final class HeaderViewHolder extends StationViewHolder {
    public MaterialTextView titleView;
    public MaterialTextView subtitleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
