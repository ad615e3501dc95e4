// Stand-in for Firebase Analytics' upload-batching flags (maximum bundle size and count).
package test;

public final class ConfigFlags {

    public static final FlagKey<Integer> maxBundleSize = new FlagKey<>("measurement.upload.max_batch_size", 65536);
    public static final FlagKey<Integer> maxBundleCount = new FlagKey<>("measurement.upload.max_bundles", 100);

    private ConfigFlags() {
    }
}
