/*
 * Switches the seat calendar's loading state on the owner's host screen.
 */
package test;

import android.view.View;

import com.norratra.trackmytrain.R;

/** Shows (0) or hides (1) the seat calendar's progress while its availability loads. */
public final class ProgressRunnable implements Runnable {
    public final SeatCalendarRunnable owner;
    public final int kind;

    public ProgressRunnable(SeatCalendarRunnable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        owner.host.findViewById(R.id.prog).setVisibility(this.kind == 0 ? View.VISIBLE : View.GONE);
        // Refresh is the inverse of the progress bar: disabled while loading (kind 0), enabled for
        // any other kind.
        owner.host.findViewById(R.id.refresh).setEnabled(this.kind != 0);
    }
}
