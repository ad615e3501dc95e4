package test;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norratra.trackmytrain.WebActivity;

/**
 * Web client of the in-app browser (kind 1): web and file links stay in the page view and are loaded
 * with the screen's extra request headers; other schemes (tel:, mailto:, market:, intent:...) are
 * handed to the app that handles them.
 */
public final class WebPageClient extends WebViewClient {
    public final int kind;
    public final WebActivity activity;

    public WebPageClient(int kind, WebActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Every path returns true, so the WebView never loads a URL on its own.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
            // Loaded here so the extra headers go with the request; returning false would load it
            // without them.
            view.loadUrl(url, WebActivity.buildRequestHeaders());
            return true;
        }
        try {
            // Any other scheme goes to the app that handles it; if none does, the user gets a
            // toast instead of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            TrainUtils.showToast(activity, "No app found to open this link");
        }
        return true;
    }
}
