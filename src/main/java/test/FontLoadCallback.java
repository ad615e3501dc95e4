/*
 * Receives the outcome of a font request and applies a typeface to the PendingFont held in
 * fontHolder.target, unless cancelled is set. On failure the typeface given at construction is
 * applied instead. In both cases the target is marked as no longer pending only when tryApply
 * returns true.
 */
package test;

import android.graphics.Typeface;

public final class FontLoadCallback extends AppUtils {
    public final FontHolder fontHolder;
    public final Typeface typeface;
    public boolean cancelled;

    public FontLoadCallback(FontHolder fontHolder, Typeface typeface) {
        this.typeface = typeface;
        this.fontHolder = fontHolder;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            PendingFont pendingFont = (PendingFont) fontHolder.target;
            if (pendingFont.tryApply(typeface)) {
                pendingFont.setPending(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface retrieved, boolean flag) {
        if (!cancelled) {
            PendingFont pendingFont = (PendingFont) fontHolder.target;
            if (pendingFont.tryApply(retrieved)) {
                pendingFont.setPending(false);
            }
        }
    }
}
