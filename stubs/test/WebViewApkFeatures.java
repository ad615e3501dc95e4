// Stand-in for AndroidX webkit's ApiFeature.LAZY_HOLDER: the features the installed WebView APK reports.
package test;

import java.util.Arrays;
import java.util.HashSet;

public abstract class WebViewApkFeatures {
    public static final HashSet supportedFeatures = new HashSet(Arrays.asList(WebkitFactory.instance.getWebViewFeatures()));
}
