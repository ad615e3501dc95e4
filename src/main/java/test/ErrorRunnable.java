/*
 * Both constructors keep their source as a plain Object, and run casts it back depending on the
 * code. Code 6 reaches the row's views through the DispatchTask's ClickListener payload. Every
 * other code finds the activity for its toast either through that payload's SeatClassAdapter or
 * through the FavouritesLoader's host.
 */
package test;

import android.app.Activity;
import android.view.View;

import com.norratra.trackmytrain.R;

/**
 * Shows on the UI thread why a seat availability load failed: 0 no internet, 1 maintenance,
 * 2 booking not allowed, 3 outside the tatkal window, 4 connection failure, 5 any other error;
 * 6 ends a class row's load (DispatchTask 20) by hiding its progress.
 */
public final class ErrorRunnable implements Runnable {
    public final Object source;
    public final int code;

    public ErrorRunnable(DispatchTask task, int code) {
        this.source = task;
        this.code = code;
    }

    public ErrorRunnable(FavouritesLoader loader, int code) {
        this.source = loader;
        this.code = code;
    }

    @Override
    public final void run() {
        // Code 6 returns before any activity lookup, so it also works for a row whose load simply
        // ended.
        if (this.code == 6) {
            ResultViews views = ((ClickListener) ((DispatchTask) this.source).payload).resultViews;
            views.rootView.findViewById(R.id.prog).setVisibility(View.GONE);
            // Re-enabling the row and its button lets the user start the load again.
            views.rootView.setEnabled(true);
            views.loadButton.setEnabled(true);
            return;
        }
        Activity activity;
        // A DispatchTask source must carry a ClickListener payload whose adapter is a
        // SeatClassAdapter, or these casts throw.
        if (this.source instanceof DispatchTask) {
            activity = ((SeatClassAdapter) ((ClickListener) ((DispatchTask) this.source).payload).adapter).activity;
        } else {
            activity = ((FavouritesLoader) this.source).host;
        }
        switch (this.code) {
            case 0:
                TrainUtils.showToast(activity, "No Internet !");
                return;
            case 1:
                TrainUtils.showToast(activity, "Railway reservation server is under maintenance, please try again later");
                return;
            case 2:
                TrainUtils.showToast(activity, "Booking is not allowed for this train, class or date");
                return;
            case 3:
                TrainUtils.showToast(activity, "The date is outside the Tatkal booking period");
                return;
            case 4:
                TrainUtils.showToast(activity, "Connection Failed!\n Try again...");
                return;
            // Any code outside 0–4 and 6 falls through to the generic server error string.
            default:
                TrainUtils.showToast(activity, activity.getString(R.string.server_error));
                return;
        }
    }
}
