// Stand-in for OkHttp's Address (okhttp3.Address) as test.RouteSelector reads it: the request and the proxy selector.
package test;

import java.net.ProxySelector;

public class Address {
    public final Request request;
    public final ProxySelector proxySelector;

    public Address(Request request, ProxySelector proxySelector) {
        this.request = request;
        this.proxySelector = proxySelector;
    }
}
