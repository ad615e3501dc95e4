// Stand-in for OkHttp's Response.Builder: a copy of a response whose parts can be replaced before build().
package test;

public class ResponseBuilder {
    public CloseableSource body;
    public Response networkResponse;
    public Response cacheResponse;
    public Response priorResponse;

    public ResponseBuilder(Response response) {
        this.body = response.body;
        this.networkResponse = response.networkResponse;
        this.cacheResponse = response.cacheResponse;
        this.priorResponse = response.priorResponse;
    }

    /**
     * Unlike OkHttp, build() checks nothing here.
     */
    public Response build() {
        Response response = new Response();
        response.body = body;
        response.networkResponse = networkResponse;
        response.cacheResponse = cacheResponse;
        response.priorResponse = priorResponse;
        return response;
    }
}
