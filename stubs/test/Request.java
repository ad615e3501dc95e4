// Stand-in for the OkHttp request (okhttp3.Request) that test.RouteSelector routes: its target URI.
package test;

import java.net.URI;

public class Request {
    public final URI uri;

    public Request(URI uri) {
        this.uri = uri;
    }

    public URI uri() {
        return uri;
    }
}
