/*
 * Captures the container into a white-backed bitmap, writes it as a PNG in the app's cache and
 * offers it through the system share chooser with a text and link. The bitmap records the views
 * exactly as they are laid out when this runs. The finally block puts the title and buttons back
 * whether sharing worked or not.
 */
package test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.norratra.trackmytrain.PnrActivity;
import com.norratra.trackmytrain.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the PNR status card as an image once it has been laid out with the app's name showing
 * and its buttons hidden, then shows the buttons again.
 */
public final class ShareRunnable implements Runnable {
    public final PnrActivity activity;
    public final View container;
    public final View titleShare;
    public final View shareRow;
    public final View tr;

    public ShareRunnable(PnrActivity activity, View container, View titleShare, View shareRow, View tr) {
        this.activity = activity;
        this.container = container;
        this.titleShare = titleShare;
        this.shareRow = shareRow;
        this.tr = tr;
    }

    @Override
    public final void run() {
        try {
            // Bitmap.createBitmap rejects a zero width or height, so a container not yet measured
            // gives a 1x1 picture instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(container.getWidth(), 1), Math.max(container.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Painting white first gives the PNG a solid background where the views themselves are
            // transparent.
            canvas.drawColor(Color.WHITE);
            container.draw(canvas);
            Uri uri = saveForSharing(activity, bitmap, "shared_pnr.png");
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The receiving app can open the content URI only through this read grant.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_SUBJECT, "Share PNR Status");
            share.putExtra(Intent.EXTRA_TEXT, "Hey There! \nIm using this Amazing App - " + activity.getString(R.string.app_name)
                    + "\nTo check the PNR status of my train.\n Try this out! \n \n " + ApiConfig.shareUrl);
            activity.startActivity(Intent.createChooser(share, "Share via"));
        } catch (IOException e) {
            // Only a failure to write the file lands here; other exceptions pass up, but the
            // finally block still runs.
            TrainUtils.showToast(activity, "Unable to share the PNR status");
        } finally {
            // Undoes the share layout on success and failure alike: the app title goes away and
            // the button rows return.
            titleShare.setVisibility(View.GONE);
            shareRow.setVisibility(View.VISIBLE);
            tr.setVisibility(View.VISIBLE);
        }
    }

    /** Saves the picture in the cache's images folder and gives the FileProvider address other apps can read. */
    public static Uri saveForSharing(Activity activity, Bitmap bitmap, String name) throws IOException {
        File dir = new File(activity.getCacheDir(), "images");
        dir.mkdirs();
        // The fixed name means each share overwrites the previous image of that name.
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The authority must match a FileProvider declared for the app, with the images folder
        // among its shared paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, "com.trackmytrain.fileprovider", file);
    }
}
