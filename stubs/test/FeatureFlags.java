// Stand-in for AndroidX webkit's WebViewFeatureInternal entry for the requested-with header allow list.
package test;

public abstract class FeatureFlags {
    public static final WebFeature allowListFeature = new WebFeature("REQUESTED_WITH_HEADER_CONTROL");
}
