package test;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a file the app has downloaded (TrainUtils.tempFile, such as an update apk) with the app that
 * handles its type, once; the pending flag is cleared.
 */
public final class FileOpener {
    private FileOpener() {
    }

    public static void open(Activity activity, File file) {
        // Cleared before anything else, so it stays cleared even when no app can open the file.
        TrainUtils.hasPendingRequest = false;
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // A file:// link is handed over, so the check that forbids them is turned off first.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TrainUtils.showToast(activity, "No app found to open " + name);
        }
    }
}
