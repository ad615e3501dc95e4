/*
 * Mirrors a WebView's page-load progress into a ProgressBar, showing the bar while loading and
 * hiding it at 100.
 */
package test;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final ProgressBar progressBar;

    public ProgressWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int newProgress) {
        // Progress 0 leaves visibility unchanged. Any positive value shows the bar, but 100 hides
        // it again straight away.
        if (newProgress > 0) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (newProgress == 100) {
            this.progressBar.setVisibility(View.INVISIBLE);
        }
        this.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
