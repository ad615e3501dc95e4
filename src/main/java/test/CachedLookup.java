/*
 * Exposes a key string, a long and a buffered source through the CloseableSource calls: length
 * returns the long, source parses the key as a MediaType on each call, and openSource hands back
 * the stored buffer itself.
 */
package test;

public final class CachedLookup extends CloseableSource {
    public final String key;

    public final long millis;

    public final BufferedSource value;

    public CachedLookup(String key, long millis, SourceBuffer value) {
        this.key = key;
        this.millis = millis;
        this.value = value;
    }

    @Override
    public final long length() {
        return millis;
    }

    @Override
    public final MediaType source() {
        // A null key and a key the parser rejects with IllegalArgumentException both yield null,
        // so callers must allow for a missing media type.
        MediaType mediaType = null;
        String str = key;
        if (str != null) {
            try {
                mediaType = MediaTypeParser.parse(str);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return mediaType;
    }

    @Override
    public final BufferedSource openSource() {
        return value;
    }
}
