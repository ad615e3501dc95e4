// Stand-in for OkHttp's Response (okhttp3.Response): its body and the network, cache and prior responses it
// came from.
package test;

public class Response {
    public CloseableSource body;
    public Response networkResponse;
    public Response cacheResponse;
    public Response priorResponse;

    public ResponseBuilder newBuilder() {
        return new ResponseBuilder(this);
    }
}
