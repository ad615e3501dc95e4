/*
 * List view holder with slots for seven text views and one container view; the constructor only
 * passes the view up, so every slot stays null until it is assigned.
 */
package test;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

public final class TextViewHolder extends ListViewHolder {
    public static final int TYPE_DEFAULT = 0;
    public MaterialTextView detailView;
    public MaterialTextView durationView;
    public View containerView;
    public MaterialTextView titleView;
    public MaterialTextView subtitleView;
    public MaterialTextView dateView;
    public MaterialTextView statusView;
    public MaterialTextView locationView;

    public TextViewHolder(View view) {
        super(view);
    }
}
