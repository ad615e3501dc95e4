/*
 * Writes a spinner's chosen entry into a shared one-element array, so the caller reads the choice
 * later from selection[0].
 */
package test;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the item chosen in a spinner in selection[0].
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final String[] selection;
    public final String[] items;

    public ItemSelectedListener(String[] selection, String[] items) {
        this.selection = selection;
        this.items = items;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items, so items must match the spinner's entries in the same order.
        selection[0] = items[position];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Clearing to null means any reader of selection[0] must handle there being no choice.
        selection[0] = null;
    }
}
