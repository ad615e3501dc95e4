package test;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.View;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final ValueReceiver callback;
    public final View view;

    public PixelCopyCallback(ConfirmAction deleteCallback, Bitmap bitmap, View view) {
        this.callback = deleteCallback;
        this.bitmap = bitmap;
        this.view = view;
    }

    public final void onPixelCopyFinished(int i) {
        // 0 is PixelCopy.SUCCESS. Any other result falls back to the view's drawing cache.
        if (i == 0) {
            this.callback.run(this.bitmap);
            return;
        }
        this.view.setDrawingCacheEnabled(true);
        // The copy is taken while the cache is enabled, because disabling it releases the cached
        // bitmap.
        Bitmap createBitmap = Bitmap.createBitmap(this.view.getDrawingCache());
        this.view.setDrawingCacheEnabled(false);
        this.callback.run(createBitmap);
    }
}
