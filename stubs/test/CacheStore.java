// Stand-in for the holder of a DataStore's preferences that test.CacheWriteContinuation commits its edit to.
package test;

public class CacheStore {
    public Cache current;

    /** Makes cache the store's contents; cache cannot be changed after that. */
    public static void commit(CacheStore store, Cache cache) {
        cache.frozen = true;
        store.current = cache;
    }
}
