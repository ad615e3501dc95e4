package test;

/**
 * Start of the default text-to-speech engine, used when the preferred engine could not be built.
 */
public final class FallbackTtsInitListener extends TtsInitListener {
    /**
     * Adds nothing to TtsInitListener; the separate type marks the fallback start.
     */
    public FallbackTtsInitListener(AppInitializer speaker, ValueReceiver callback) {
        super(speaker, callback);
    }
}
