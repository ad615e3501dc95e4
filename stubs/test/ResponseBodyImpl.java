// Stand-in for OkHttp's UnreadableResponseBody: keeps a body's content type and length, but cannot be read.
package test;

public class ResponseBodyImpl extends CloseableSource {
    public final ContentType contentType;
    public final long contentLength;

    public ResponseBodyImpl(ContentType contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public ContentType source() {
        return contentType;
    }

    @Override
    public long length() {
        return contentLength;
    }

    @Override
    public BufferedInput openSource() {
        throw new IllegalStateException("Unreadable ResponseBody! These Response objects have bodies that are stripped:\n"
                + " * Response.cacheResponse\n * Response.networkResponse\n * Response.priorResponse\n"
                + " * EventSourceListener\n * WebSocketListener\n(It is safe to call contentType() and contentLength() on these response bodies.)");
    }
}
