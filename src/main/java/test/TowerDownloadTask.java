package test;

import android.content.Context;

import java.util.List;

/**
 * Downloads the cell tower database of one carrier (filesdir/&lt;mcc&gt;_&lt;mnc&gt;.db, table
 * celldb(lac, cid, lat, lon)) from the app's server and marks it done in pref
 * "ftower&lt;mcc&gt;_&lt;mnc&gt;". A failure is added to exceptions.
 */
public final class TowerDownloadTask implements Runnable {
    public final Context context;
    public final int mcc;
    public final int mnc;
    public final List<Exception> exceptions;

    public TowerDownloadTask(Context context, int mcc, int mnc, List<Exception> exceptions) {
        this.context = context;
        this.mcc = mcc;
        this.mnc = mnc;
        this.exceptions = exceptions;
    }

    @Override
    public final void run() {
        String name = mcc + "_" + mnc + ".db";
        try {
            TrainUtils.downloadFile(context, name, ApiConfig.baseUrl + "/api/towers/" + name);
            // This is reached only when the download did not throw, so a failure leaves the done
            // mark unset.
            TrainUtils.putStringPref(context, KeyBuilder.concat(mcc, mnc, "ftower", "_"), "done");
            TrainUtils.logMessage("downloaded tower database " + name);
        } catch (Exception e) {
            TrainUtils.logMessage("tower database " + name + " failed: " + e);
            // The lock is on the list itself. Every thread that adds to or reads it must lock that
            // same object.
            synchronized (exceptions) {
                exceptions.add(e);
            }
        }
    }
}
