// Stand-in for AndroidX webkit's WebViewGlueCommunicator factory holder: the WebView provider factory.
package test;

import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

public abstract class WebkitFactory {
    public static final WebViewProviderFactory instance = WebViewGlueCommunicator.getFactory();
}
