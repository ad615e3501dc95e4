package test;

import androidx.collection.LruCache;

/**
 * Adds nothing beyond passing the size through to LruCache.
 */
public final class SizedBufferSubclass extends LruCache {
    public SizedBufferSubclass(int size) {
        super(size);
    }
}
