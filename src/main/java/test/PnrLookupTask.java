/*
 * A Runnable whose flag picks one of three jobs, with obj1 and obj2 cast to whatever that job
 * needs. Flag 0 looks up a PNR, either splitting a text response from ServerConfig.BASE_URL when
 * ServerConfig.migrated is set, or fetching a TrainTicket from TicketApi and opening
 * PNRDisplayActivity, with a saved ticket as fallback on failure; it then dismisses dialog. Flag 1
 * drives a SwipeDismissBehavior settle frame by frame and notifies its listener at the end. Any
 * other flag, including the 2 set by the three-argument constructor, swaps a title view against
 * the activity's bottom view.
 */
package test;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.PNRDisplayActivity;
import com.norratra.trackmytrain.PnrActivity;
import com.norratra.trackmytrain.R;

import java.net.UnknownHostException;

public final class PnrLookupTask implements Runnable {
    /**
     * Selects the branch in run(): 0, 1, or any other value for the visibility swap.
     */
    public final int flag;
    public final Object obj1;
    public final Object obj2;
    /**
     * Means something different per branch: for flag 0 it gates the invalid-PNR snackbar on the
     * migrated path and is passed to showPnr; for flag 1 it allows the dismiss callback; otherwise
     * it picks which view is shown.
     */
    public final boolean toggle;
    // The dialog that the lookup (flag 0) showed, dismissed when it ends.
    public LoadingDialog dialog;

    public PnrLookupTask(int flag, Object obj1, Object obj2, boolean toggle) {
        this.flag = flag;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.toggle = toggle;
    }

    @Override
    public final void run() {
        final boolean toggle = this.toggle;
        switch (flag) {
            default: {
                Activity activity = (Activity) obj1;
                View titleView = (MaterialTextView) obj2;
                // True shows the title and hides R.id.bottom, false does the reverse, so exactly
                // one of the two is visible.
                if (toggle) {
                    titleView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.bottom).setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.GONE);
                    activity.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 0: {
                PnrActivity activity = (PnrActivity) obj1;
                String pnr = (String) obj2;
                try {
                    // Two backends: the migrated path splits a text response on commas, the other
                    // receives a TrainTicket object.
                    if (ServerConfig.migrated) {
                        String pnrResult = SearchState.fetch(ServerConfig.BASE_URL + "/pnr.jsp?pnr=" + pnr, "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.47 Safari/537.36", true);
                        String[] pnrSplitString = pnrResult.split(",");
                        // Fewer than two comma-separated fields counts as no PNR; e.g. a response
                        // with no comma splits into one field.
                        if (pnrSplitString.length < 2) {
                            if (toggle) {
                                TrainUtils.showRedSnackbar(activity.pnrInput, "PNR not generated yet or Invalid PNR!", false);
                            }
                        } else {
                            PnrActivity.showPnr(activity, pnrSplitString, pnr, toggle);
                        }
                    } else {
                        try {
                            TrainTicket pnrStatus = TicketApi.fetchTicket(activity.thisActivity, pnr);
                            // A null ticket clears the cached "ticket_" + pnr preference before
                            // the PNR is reported as invalid.
                            if (pnrStatus == null) {
                                TrainUtils.putStringPref(activity.thisActivity, "ticket_" + pnr, null);
                                TrainUtils.showRedSnackbar(activity.pnrInput, "  PNR not generated yet or Invalid PNR!", false);
                            } else {
                                // Records the train number in search history and loads the
                                // passenger list before the ticket is passed as the "ticket"
                                // extra.
                                new SearchHistory(activity.thisActivity).addEntry(pnrStatus.trainNumber, "TRAIN");
                                pnrStatus.loadPassengers();
                                Intent intent = new Intent(activity.thisActivity, PNRDisplayActivity.class);
                                intent.putExtra("ticket", pnrStatus);
                                activity.startActivity(intent);
                            }
                        } catch (Exception exception) {
                            // Report the failure, then fall back to the saved ticket if there is one.
                            TrainUtils.logMessage("got exception: " + exception);
                            exception.printStackTrace();
                            String text = exception.toString();
                            // Checked in order: UnknownHostException, then "timeout" in the
                            // lowercased text, then a case-sensitive "connectfailed", else the
                            // server-down message; e.g. a SocketTimeoutException's lowercased text
                            // contains "timeout".
                            String toastMsg = (exception instanceof UnknownHostException) ? "No Internet! Please Connect to Internet for the Latest PNR status" : text.toLowerCase().contains("timeout") ? "Error ! Connection timed out.Please Try again..." : text.contains("connectfailed") ? "Error ! Connection Failed.Please Try again..." : "Indian Railways Server Down! Please Try after some time....";
                            // Hands the chosen message to an ActionRunnable with code 19, run
                            // through runOnUiThread.
                            activity.runOnUiThread(new ActionRunnable(19, this, toastMsg, false));
                            // Even after a failed fetch, a previously saved ticket for the same
                            // PNR is still displayed when one exists.
                            TrainTicket alternateTicket = TicketApi.loadSavedTicket(activity.thisActivity, pnr);
                            if (alternateTicket != null) {
                                Intent savedIntent = new Intent(activity.thisActivity, PNRDisplayActivity.class);
                                savedIntent.putExtra("ticket", alternateTicket);
                                activity.startActivity(savedIntent);
                            }
                        }
                    }
                    // Exceptions from the TicketApi path are caught inside, so this runs for both
                    // backends unless the migrated fetch throws; the outer catch then dismisses
                    // the dialog itself.
                    TrainUtils.dismissAlertDialogSafely(dialog);
                } catch (Exception ex) {
                    TrainUtils.logMessage("in exceptn class");
                    ex.printStackTrace();
                    TrainUtils.dismissAlertDialogSafely(dialog);
                    // Errors whose text lacks "unknownhost" go to UiRunnable code 0; a missing
                    // host instead rebuilds sharedDialog as a no-internet prompt.
                    if (!ex.toString().toLowerCase().contains("unknownhost")) {
                        activity.runOnUiThread(new UiRunnable(this, 0));
                    } else {
                        // Custom title: the alert layout showing the no-internet title in white on
                        // dark red.
                        View alertView = activity.thisActivity.getLayoutInflater().inflate(R.layout.alert, null);
                        TextView textView = (MaterialTextView) alertView.findViewById(R.id.alert);
                        textView.setText(R.string.no_internet_pnr_title);
                        textView.setTextColor(activity.thisActivity.getResources().getColor(android.R.color.white));
                        alertView.setBackgroundColor(activity.thisActivity.getResources().getColor(android.R.color.holo_red_dark));
                        // sharedDialog is reconfigured in place: title view first, then message,
                        // then cancelability and buttons.
                        AlertDialog myAlertDialog = activity.sharedDialog;
                        AlertController param = myAlertDialog.controller;
                        param.customTitleView = alertView;
                        String sms = activity.getString(R.string.no_internet_pnr_sms_msg);
                        // Stored on the controller and, if its message view already exists, also
                        // written into messageView so an existing view shows the new text.
                        myAlertDialog.controller.message = sms;
                        TextView messageView = param.messageView;
                        if (messageView != null) {
                            messageView.setText(sms);
                        }
                        // UiRunnable code 1 is queued through runOnUiThread, while the
                        // setCancelable and setButton calls that follow run directly on the
                        // current thread.
                        activity.runOnUiThread(new UiRunnable(this, 1));
                        activity.sharedDialog.setCancelable(false);
                        activity.sharedDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissClickListener());
                        // No uses a DismissClickListener; Yes uses a ScreenDialogListener with
                        // code 1 and this task.
                        activity.sharedDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new ScreenDialogListener(1, this));
                    }
                }
                break;
            }



            case 1: {
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) obj1;
                View view = (View) obj2;
                // While continueSettling returns true, the task re-posts itself for the next animation frame.
                // Only after that, and only with toggle set, is listener.onDismiss(view) called.
                if (swipeDismissBehavior.viewDragHelper != null && swipeDismissBehavior.viewDragHelper.continueSettling(true)) {
                    view.postOnAnimation(this);
                } else if (toggle) {
                    // The listener is optional; with none set, the settle ends without a callback.
                    if (swipeDismissBehavior.listener != null) {
                        swipeDismissBehavior.listener.onDismiss(view);
                    }
                }
                break;
            }
        }
    }

    /**
     * Fixes flag at 2, which run() handles in its default branch; the arguments come in the order
     * toggle, title view, activity, unlike the four-argument constructor.
     */
    public PnrLookupTask(boolean toggle, MaterialTextView obj2, Activity obj1) {
        flag = 2;
        this.toggle = toggle;
        this.obj2 = obj2;
        this.obj1 = obj1;
    }
}
