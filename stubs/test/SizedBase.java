// Stand-in for AndroidX collection's LruCache, as named by FontLoader and SizedBufferSubclass (same thing as TypefaceCache).
package test;

public class SizedBase extends TypefaceCache {
    public SizedBase(int maxSize) {
        super(maxSize);
    }
}
