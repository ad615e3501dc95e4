/*
 * Receives a PixelCopy result and hands a bitmap to the receiver. On success it passes the bitmap
 * the copy filled; on any failure it passes a copy of the view's drawing cache.
 */
package test;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.View;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final ValueReceiver callback;
    public final View view;

    public PixelCopyCallback(ConfirmAction callback, Bitmap bitmap, View view) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.view = view;
    }

    public final void onPixelCopyFinished(int copyResult) {
        // Any other result falls back to the view's drawing cache.
        if (copyResult == PixelCopy.SUCCESS) {
            this.callback.run(this.bitmap);
            return;
        }
        // The cache is enabled just long enough to take the copy, then disabled again before the
        // callback runs.
        this.view.setDrawingCacheEnabled(true);
        Bitmap copy = Bitmap.createBitmap(this.view.getDrawingCache());
        this.view.setDrawingCacheEnabled(false);
        this.callback.run(copy);
    }
}
