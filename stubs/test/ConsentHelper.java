// Stand-in for Firebase Analytics' consent-state loader (static helpers that load the stored consent before use).
package test;

public final class ConsentHelper {

    private static volatile boolean loaded;

    private ConsentHelper() {
    }

    public static void ensureLoaded() {
        loaded = true;
    }

    public static void refresh() {
        loaded = false;
        ensureLoaded();
    }
}
