package test;

import com.norratra.trackmytrain.HomeActivity;

/**
 * The rating dialog's buttons on the home screen: kind 0 ("Rate now") rates the app on the Play
 * Store, kind 1 ("Mail") opens a feedback mail.
 */
public final class ButtonClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ButtonClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onClick() {
        // Kind 0 only calls markRated; any other kind opens the feedback mail.
        if (kind == 0) {
            activity.markRated();
            return;
        }
        try {
            TrainUtils.sendFeedbackEmail(activity, false);
        } catch (Exception e) {
            // A mail that cannot be opened is only logged; nothing is shown to the user.
            TrainUtils.logMessage("couldnt open feedback mail: " + e);
        }
    }
}
