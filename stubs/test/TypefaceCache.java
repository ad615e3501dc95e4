// Stand-in for AndroidX core FontRequestWorker's typeface LruCache, as AppUtils names it.
package test;

import androidx.collection.LruCache;

public class TypefaceCache extends LruCache<Object, Object> {
    public TypefaceCache(int maxSize) {
        super(maxSize);
    }
}
