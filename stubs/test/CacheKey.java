// Stand-in for the unknown UI library's cache key that test.ThreeArgumentTask (kind 3) removes from a list: the
// entry it belongs to and its own key.
package test;

public class CacheKey {
    public static class Entry {
        public final String name;

        public Entry(String name) {
            this.name = name;
        }
    }

    public final Entry entry;
    public final String key;

    public CacheKey(Entry entry, String key) {
        this.entry = entry;
        this.key = key;
    }
}
