package test;

import android.content.Context;

import java.io.File;

/**
 * Start-up housekeeping of the home screen (kind 1): removes the partial files ("<name>tmp") that an
 * interrupted TrainUtils.downloadFile leaves in the app's files folder. Files younger than an hour
 * are left alone, as a download may still be writing them.
 */
public final class BackgroundRunnable implements Runnable {
    public final int kind;

    public BackgroundRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // listFiles returns null when the folder cannot be listed; then there is nothing to
        // remove.
        File[] files = PrefKeys.getContext().getDir("filesdir", Context.MODE_PRIVATE).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // 3600000 ms is one hour.
            boolean stale = Clock.now() - file.lastModified() > 3600000L;
            // The delete runs only after the name and age tests pass; the log line only after a
            // delete that succeeded.
            if (file.getName().endsWith("tmp") && stale && file.delete()) {
                TrainUtils.logMessage("removed partial download " + file.getName());
            }
        }
    }
}
