package test;

import android.graphics.Typeface;

/**
 * Applies a loaded typeface to the pending font held by fontHolder unless cancelled is set first.
 */
public final class FontLoadCallback extends AppUtils {
    public final FontHolder fontHolder;
    public final Typeface typeface;
    public boolean cancelled;

    public FontLoadCallback(FontHolder fontHolder2, Typeface typeface2) {
        typeface = typeface2;
        fontHolder = fontHolder2;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // On failure the typeface given at construction is used as the fallback.
        if (!cancelled) {
            PendingFont pendingFont = (PendingFont) fontHolder.target;
            // Pending is cleared only when the apply succeeds, so a rejected typeface leaves it
            // pending.
            if (pendingFont.tryApply(typeface)) {
                pendingFont.setPending(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface2, boolean flag) {
        if (!cancelled) {
            PendingFont pendingFont = (PendingFont) fontHolder.target;
            if (pendingFont.tryApply(typeface2)) {
                pendingFont.setPending(false);
            }
        }
    }
}
