// Stand-in for AndroidX DataStore's MutablePreferences as test.CacheWriteContinuation edits it: a map of preference
// keys to values that may be changed until it is handed back to its store.
package test;

import java.util.LinkedHashMap;
import java.util.Map;

public class Cache {
    public final Map<Object, Object> map = new LinkedHashMap<>();
    public boolean frozen;

    public void set(Object key, Object value) {
        ensureMutable();
        map.put(key, value);
    }

    public void ensureMutable() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }
}
