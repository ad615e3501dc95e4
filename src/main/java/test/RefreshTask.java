package test;

import com.norratra.trackmytrain.PNRDisplayActivity;

/**
 * Fetches the ticket shown on the ticket screen again (kind 1) and shows and keeps the new status;
 * a failure is reported by ActionRunnable 18, an unknown PNR by a message. The loading dialog is
 * closed either way.
 */
public final class RefreshTask implements Runnable {
    public final PNRDisplayActivity activity;
    public final int kind;

    public RefreshTask(PNRDisplayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Runs on a worker: the fetch blocks, and every change to the screen is posted to the UI
        // thread.
        final PNRDisplayActivity screen = activity;
        try {
            final TrainTicket fresh = TicketApi.fetchTicket(screen, screen.pnr);
            if (fresh == null) {
                screen.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrainUtils.showToast(screen, "PNR not found!");
                    }
                });
            } else {
                // Passengers are loaded here, off the UI thread, so the posted block only assigns
                // the ticket and draws.
                fresh.loadPassengers();
                screen.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned first, because persisting and populating read screen.ticket.
                        screen.ticket = fresh;
                        screen.persistTicket();
                        screen.populateDetails();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            screen.runOnUiThread(new ActionRunnable(18, screen, e, false));
        }
        // Reached after success, not-found and failure alike, since the catch does not return.
        TrainUtils.dismissAlertDialogSafely(screen.refreshDialog);
    }
}
