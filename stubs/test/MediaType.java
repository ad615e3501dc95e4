// Stand-in for OkHttp's MediaType (okhttp3.MediaType) under the name test.CachedLookup returns; see ContentType.
package test;

public class MediaType extends ContentType {
    public MediaType(String mediaType, String charset) {
        super(mediaType, charset);
    }
}
