// Stand-in for Play services' GoogleApiManager connection (one client, its account accessor and scopes).
package test;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ApiConnection {

    public final Manager manager;
    public final Object key;
    public final ApiClient client;
    public IAccountAccessor accessor;
    public Set accountSet;
    public boolean pending;

    /** The GoogleApiManager: its client records by key. */
    public static final class Manager {
        public final Map<Object, ApiClientRecord> clientMap = new HashMap<>();
    }

    public ApiConnection(Manager manager, Object key, ApiClient client) {
        this.manager = manager;
        this.key = key;
        this.client = client;
    }

    public final void fail(ConnectionResult result) {
        ApiClientRecord record = manager.clientMap.get(key);
        if (record != null) record.fail(result, null);
    }
}
