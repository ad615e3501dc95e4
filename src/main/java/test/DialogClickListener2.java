package test;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Goto PlayStore" on the launcher's security error (kind 0): opens the app's Play Store page so
 * it can be installed again from there, and closes the launcher.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogClickListener2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opened before finish(), while the activity can still start another screen.
        TrainUtils.openPlayStoreRating(activity, false);
        activity.finish();
    }

    /**
     * Firebase Analytics' AppMeasurementJobService handler, kept in this class: the upload job
     * ran; this build has no uploader, so it is only logged.
     */
    public final void handleJob(AppLogger logger, android.app.job.JobParameters params) {
        // The job id goes with the message so each logged upload can be told apart.
        logger.verbose().log("AppMeasurementJobService processed last upload request", params.getJobId());
    }
}
