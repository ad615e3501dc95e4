package test;

import android.app.Activity;
import android.content.Context;

/**
 * Downloads the cell-tower database of one operator (mobile country and network code) from the app's
 * server, GET {baseUrl}/api/towers/<mcc>_<mnc>.db, into app_filesdir/<mcc>_<mnc>.db (table celldb:
 * lac, cid, lat, lon), and marks it done in the preference "ftower<mcc>_<mnc>".
 */
public final class TowerDownloader {
    private TowerDownloader() {
    }

    /** Downloads now, on the calling thread. */
    public static void downloadTower(Context context, int mcc, int mnc) throws Exception {
        // The name has no ".db" here. For example, mcc 262 and mnc 1 give key "ftower262_1" and
        // file "262_1.db".
        String name = mcc + "_" + mnc;
        TrainUtils.downloadFile(context, name + ".db", ApiConfig.baseUrl + "/api/towers/" + name + ".db");
        TrainUtils.putStringPref(context, "ftower" + name, "done");
    }

    /**
     * Downloads on a background thread unless the database is already there; with force the
     * database is fetched again anyway.
     */
    public static void requestDownload(Context context, int mcc, int mnc, boolean force) {
        // Any stored value counts as present, not only "done". force skips the check.
        if (!force && TrainUtils.getStringPref(context, "ftower" + mcc + "_" + mnc) != null) {
            return;
        }
        // The thread gets the application context, not the caller's, so a running download keeps
        // no activity reachable.
        new Thread(new SafeInvokeRunnable(context.getApplicationContext(), mcc, mnc)).start();
    }

    public static void download(Activity activity, int mcc, int mnc, boolean force) {
        requestDownload(activity, mcc, mnc, force);
    }
}
