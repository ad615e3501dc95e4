// Stand-in for AndroidX collection's LruCache, as named by FontLoader and SizedBufferSubclass.
package test;

import androidx.collection.LruCache;

public class SizedBase extends LruCache<Object, Object> {
    public SizedBase(int maxSize) {
        super(maxSize);
    }
}
