/*
 * Picks the proxies a connection can be tried through for an address, ready for iteration. The
 * constructor checks its three required arguments and attaches the request to the connection user.
 * It then asks the address's proxy selector about the request URI and reports the chosen list back
 * through connectProxies. hasNextRoute then tells whether any proxy at or past nextProxyIndex, or
 * any deferred route, remains.
 */
package test;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RouteSelector {
    public final ConnectionUser connectionUser;
    public final ConfirmAction routeDatabase;
    public final Address address;
    public final boolean allowFallback;
    public List proxies;
    public final ArrayList deferredRoutes;
    /**
     * Index of the next unvisited entry in proxies, reset to 0 once proxies is chosen.
     */
    public int nextProxyIndex;
    public List nextProxies;

    public RouteSelector(Address address,
                         ConfirmAction routeDatabase,
                         ConnectionUser connectionUser,
                         boolean allowFallback) {
        ChecksRequireValid.checkNotNull("address", address);
        ChecksRequireValid.checkNotNull("routeDatabase", routeDatabase);
        ChecksRequireValid.checkNotNull("connectionUser", connectionUser);
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.connectionUser = connectionUser;
        this.allowFallback = allowFallback;
        this.proxies = Collections.emptyList();
        this.nextProxies = Collections.emptyList();
        this.deferredRoutes = new ArrayList();
        Request request = this.address.request;
        this.connectionUser.attach(request);
        URI uri = request.uri();

        // without a host there is nothing to ask the proxy selector for, so go direct
        List selectedProxies;
        if (uri.getHost() == null) {
            selectedProxies = ProxyLists.listOf(Proxy.NO_PROXY);
        } else {
            List proxiesOrNull = address.proxySelector.select(uri);
            // A null or empty answer from the selector falls back to a single NO_PROXY entry, just
            // as a missing host does.
            if (proxiesOrNull != null && !proxiesOrNull.isEmpty()) {
                ChecksRequireValid.requireValid(proxiesOrNull);
                selectedProxies = ProxyLists.toImmutableList(proxiesOrNull);
            } else {
                selectedProxies = ProxyLists.listOf(Proxy.NO_PROXY);
            }
        }
        this.proxies = selectedProxies;
        this.nextProxyIndex = 0;
        this.connectionUser.connectProxies(request, selectedProxies);
    }

    public final boolean hasNextRoute() {
        // Example: with two proxies, index 2 and no deferred routes, this returns false.
        return this.nextProxyIndex < this.proxies.size() || !this.deferredRoutes.isEmpty();
    }

}
