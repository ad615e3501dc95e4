/*
 * Opens WebActivity on the chart URL with the progress flag and checks the page that loaded and
 * its progress chrome client. It then feeds the WebView client two links: an asset link, which it
 * loads in the view with the app's request headers, and a tel: link, which it hands to another
 * activity.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import test.ApiConfig;
import test.ProgressWebChromeClient;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** The chart page opens with a progress bar; links inside it stay in the app, other schemes go out. */
    @Test
    public void pageLoadsAndLinksAreHandled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", ApiConfig.chartUrl).putExtra("progress", true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        assertEquals(ApiConfig.chartUrl, page.getLastLoadedUrl());
        assertTrue(page.getWebChromeClient() instanceof ProgressWebChromeClient);

        String link = "file:///android_asset/helpline.html";
        // True means the client handled the link itself rather than leaving it to the WebView.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.webView, link));
        assertEquals(link, page.getLastLoadedUrl());
        assertEquals(WebActivity.buildRequestHeaders().get("X-Requested-With"), page.getLastAdditionalHttpHeaders().get("X-Requested-With"));

        // For the tel: scheme the client starts an activity carrying the URI as its data.
        page.getWebViewClient().shouldOverrideUrlLoading(web.webView, "tel:139");
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Uri.parse("tel:139"), out.getData());
    }
}
