// Stand-in for a small object pool with a fixed capacity (Play services / AndroidX Pools.SimplePool).
package test;

import java.util.ArrayDeque;

public class BoundedPool {

    public final int capacity;
    private final ArrayDeque<Object> items = new ArrayDeque<>();

    public BoundedPool(int capacity) {
        this.capacity = capacity;
    }

    public synchronized Object acquire() {
        return items.poll();
    }

    /**
     * Duplicates are allowed; SimplePool throws when an item is already pooled.
     */
    public synchronized boolean release(Object item) {
        if (items.size() >= capacity) return false;
        items.push(item);
        return true;
    }
}
