// Stand-in for AndroidX core's OnReceiveContentListener: receives rich content and returns what it did not consume.
package test;

import android.view.View;

public interface ReceiveListener {
    ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload);
}
