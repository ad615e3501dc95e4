// Stand-in for AndroidX webkit's API 28 helper: the WebView class loader.
package test;

import android.webkit.WebView;

public abstract class WebViewSupport {
    public static ClassLoader getClassLoader() {
        return WebView.getWebViewClassLoader();
    }
}
