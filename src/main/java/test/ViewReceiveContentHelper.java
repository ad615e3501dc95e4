package test;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

/**
 * Helper for the rich content receiving features of {@link android.view.View}.
 */
public abstract class ViewReceiveContentHelper {

    /**
     * Sets a listener to receive rich content (e.g. from the soft keyboard) on the given view.
     *
     * @param listener the listener, or null to reset to the default behavior
     */
    public static void setReceiveContentListener(View view, String[] mimeTypes,
            ReceiveListener listener) {
        if (listener == null) {
            view.setOnReceiveContentListener(mimeTypes, null);
        } else {
            view.setOnReceiveContentListener(mimeTypes, new ReceiveListenerAdapter(listener));
        }
    }

    /**
     * Receive rich content from the keyboard (or other source).
     */
    public static ContentInfoCompat receiveContent(View view,
            ContentInfoCompat payload) {
        // Unwraps the compat payload to the platform type the view expects.
        ContentInfo platformPayload = payload.compat.toContentInfo();
        Objects.requireNonNull(platformPayload);
        ContentInfo result = view.performReceiveContent(platformPayload);
        if (result == null) {
            return null;
        }
        // Returns the same wrapper when the view left the content unchanged, so callers can
        // compare by identity; null means all content was consumed.
        return result == platformPayload ? payload
                : new ContentInfoCompat(new ContentInfoHolder(result));
    }

    /**
     * Returns the MIME types accepted by the view's receive-content listener.
     *
     * @return the list of MIME types accepted.
     */
    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

}
