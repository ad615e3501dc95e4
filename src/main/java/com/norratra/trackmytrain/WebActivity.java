/*
 * Shows one URL in a WebView built in code, under a horizontal progress bar that stays hidden
 * unless a progress client is attached. onCreate reads the "url" extra, uses POST when a "post"
 * extra is present and a plain load otherwise, and attaches the progress client only when the
 * "progress" extra is true. buildRequestHeaders is a static helper that returns a single header
 * entry. onDestroy clears the cache and history and destroys the WebView before the superclass
 * call.
 */
package com.norratra.trackmytrain;

import androidx.collection.ArrayMap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import test.BaseActivity;
import test.LocaleHelper;
import test.ProgressWebChromeClient;
import test.TrainUtils;
import test.WebPageClient;
import test.WebSettingsOriginAllowListHelper;

public class WebActivity extends BaseActivity {

    /**
     * Both default to false and are set from the extras in onCreate.
     */
    public boolean showProgress = false, postRequest = false;
    public WebView webView;
    public String url;

    public boolean unusedFlag;
    public WebActivity activity;

    /**
     * Returns a new map holding one X-Requested-With entry; its value is decoded from the Base64
     * literal as UTF-8 on each call.
     */
    public static ArrayMap buildRequestHeaders() {
        ArrayMap headers = new ArrayMap(0);

        headers.put("X-Requested-With", new String(Base64.decode("Y29tLmFuZHJvaWQuY2hyb21l", Base64.DEFAULT), StandardCharsets.UTF_8));
        return headers;
    }


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        TrainUtils.runInBackground(this);
        activity = this;

        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        // Any non-null "post" value turns on POST; openTrainMap sends "yes".
        if (extras.getString("post", null) != null) {
            postRequest = true;
        }
        // Without the extra no progress client is attached, so the bar stays hidden.
        if (extras.containsKey("progress")) {
            showProgress = extras.getBoolean("progress");
        } else showProgress = false;
        TrainUtils.logMessage("opened: " + url);

        TrainUtils.fetchInBackground(this, "opened_url", url);
        LinearLayout verticalLayout = new LinearLayout(this);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        webView = new WebView(this);
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        progressBar.setLayoutParams(progressParams);
        progressBar.setVisibility(View.GONE);
        // The bar is added first so it sits above the WebView, which fills the rest of the layout.
        verticalLayout.addView(progressBar, progressParams);

        verticalLayout.addView(webView, lparams);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setContentView(verticalLayout);
        if (showProgress)
            webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        webView.setWebViewClient(new WebPageClient(1, this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        WebView view = webView;
        try {
            // A failure here is ignored so that the page still loads; the set passed in is empty.
            WebSettingsOriginAllowListHelper.setAllowList(view.getSettings(), new HashSet<>());
        } catch (Exception e) {

        }

        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);


        if (!postRequest) {
            webView.loadUrl(url);
        } else {
            // postUrl with a null body sends no form data, so any parameters must already be in
            // the URL, as openTrainMap puts them.
            webView.postUrl(url, null);
        }
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();




    }

    @Override
    public final void onDestroy() {
        // Cache and history are cleared first because the WebView must not be used after
        // destroy().
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();

    }

}
