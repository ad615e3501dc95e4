/*
 * Runs a tower download for the stored context, key and mcc, printing any Exception so that none
 * escapes run; Errors still propagate.
 */
package test;

import android.content.Context;

public final class SafeInvokeRunnable implements Runnable {
    public final Context context;
    public final int key;
    public final int mcc;

    public SafeInvokeRunnable(Context context, int key, int mcc) {
        this.context = context;
        this.key = key;
        this.mcc = mcc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            TowerDownloader.downloadTower(this.context, this.key, this.mcc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
