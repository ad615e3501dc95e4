package test;

import android.view.View;
import android.widget.LinearLayout;

import com.norratra.trackmytrain.PnrActivity;

/**
 * Adds a PNR status card to the PNR screen, newest on top. A status asked for by the user (notify)
 * also scrolls the card into view.
 */
public final class ShowPnrRunnable implements Runnable {
    public final int kind;
    public final PnrActivity activity;
    public final View card;
    public final LinearLayout container;
    public final boolean notify;

    public ShowPnrRunnable(int kind, PnrActivity activity, View card, LinearLayout container, boolean notify) {
        this.kind = kind;
        this.activity = activity;
        this.card = card;
        this.container = container;
        this.notify = notify;
    }

    @Override
    public final void run() {
        // The card must not have a parent yet, or addView throws. Index 0 puts it above earlier
        // cards.
        container.addView(card, 0);
        if (notify) {
            // The request passes up from the container, letting an enclosing scroll view scroll to
            // the card.
            card.getParent().requestChildFocus(card, card);
        }
    }
}
