package test;

import android.os.Build;
import android.webkit.WebSettings;

import java.util.HashSet;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Provides access to the requested-with header origin allow list of a WebView.
 */
public abstract class WebSettingsOriginAllowListHelper {

  /**
   * Sets the origins allowed to receive the requested-with header.
   * Throws {@link UnsupportedOperationException} if the WebView does not support the feature.
   */
  public static void setAllowList(WebSettings webSettings, HashSet allowList) {
    // Checks that the WebView APK supports the allow-list feature before calling through the
    // boundary interface.
    WebFeature feature = FeatureFlags.allowListFeature;
    HashSet supportedFeatures = WebViewApkFeatures.supportedFeatures;
    String name = feature.name;
    if (!supportedFeatures.contains(name)) {
      String buildType = Build.TYPE;
      // Debug builds may also enable the feature in its dev variant
      if (!"eng".equals(buildType) && !"userdebug".equals(buildType) || !supportedFeatures.contains(name + ":dev")) {
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
      }
    }
    ((RequestedWithHeaderSettings) BoundaryInterfaceReflectionUtil
        .castToSuppLibClass(RequestedWithHeaderSettings.class,
            ((WebkitToCompatConverterBoundaryInterface) NetworkConstants.converter.converter)
                .convertSettings(webSettings)))
        .setRequestedWithHeaderOriginAllowList(allowList);
  }

}
