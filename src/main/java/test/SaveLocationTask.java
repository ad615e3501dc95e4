/*
 * Inserts one looked-up cell location into the localtow table through a DatabaseHelper that is
 * opened for this single insert and closed in the finally block, even when the insert fails.
 */
package test;

import android.content.Context;

/**
 * Keeps a cell tower's location found online in the local tower cache (filesdir/localtow.db), so
 * the next lookup of that cell works offline.
 */
public final class SaveLocationTask implements Runnable {
    public final Context context;
    public final int mcc;
    public final int mnc;
    public final int lac;
    public final int cid;
    public final double[] latlon;
    public final int accuracy;

    public SaveLocationTask(Context context, int mcc, int mnc, int lac, int cid, double[] latlon, int accuracy) {
        this.context = context;
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cid = cid;
        this.latlon = latlon;
        this.accuracy = accuracy;
    }

    @Override
    public final void run() {
        DatabaseHelper db = new DatabaseHelper(context);
        try {
            db.openConnection("localtow", false, false);
            // latlon holds latitude at index 0 and longitude at index 1, so the two values are
            // swapped into the lon, lat column order. No check is made for an existing row of the
            // same cell.
            db.database.execSQL("insert into localtow (mcc, mnc, lac, cid, lon, lat, range) values (?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{mcc, mnc, lac, cid, latlon[1], latlon[0], accuracy});
            TrainUtils.logMessage("saved tower location for " + mcc + " " + mnc + " " + lac + " " + cid);
        } catch (Exception e) {
            // Failures are only logged, so the caller is never told that the save failed.
            TrainUtils.logMessage("unable to save tower location: " + e);
        } finally {
            db.closeConnection();
        }
    }
}
