// Stand-in for AndroidX core ViewCompat's OnReceiveContentListenerAdapter: hands platform content to a ReceiveListener.
package test;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

public final class ReceiveListenerAdapter implements OnReceiveContentListener {
    public final ReceiveListener listener;

    public ReceiveListenerAdapter(ReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public ContentInfo onReceiveContent(View view, ContentInfo payload) {
        ContentInfoCompat compat = new ContentInfoCompat(new ContentInfoHolder(payload));
        ContentInfoCompat result = listener.onReceiveContent(view, compat);
        if (result == null) {
            return null;
        }
        return result == compat ? payload : result.compat.toContentInfo();
    }
}
