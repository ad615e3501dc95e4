// Stand-in for Firebase Analytics' phenotype flag loader guard (flags are loaded before they are read).
package test;

public final class JobGuard {

    private static volatile boolean loaded;

    private JobGuard() {
    }

    public static void ensureLoaded() {
        loaded = true;
    }
}
