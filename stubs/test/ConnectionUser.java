// Stand-in for OkHttp's ConnectionUser (the call that a route search works for): it keeps the request it is
// attached to and the proxies chosen for it.
package test;

import java.util.List;

public class ConnectionUser {
    public Request request;
    public List proxies;

    public void attach(Request request) {
        this.request = request;
    }

    public void connectProxies(Request request, List proxies) {
        this.proxies = proxies;
    }
}
