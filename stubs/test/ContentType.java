// Stand-in for OkHttp's MediaType (okhttp3.MediaType) as the content type of a response body
// (test.CloseableSource): "type/subtype" with an optional charset parameter.
package test;

import java.nio.charset.Charset;

public class ContentType {
    public final String mediaType;
    public final String charset;

    public ContentType(String mediaType, String charset) {
        this.mediaType = mediaType;
        this.charset = charset;
    }

    /** The charset parameter, or defaultValue when there is none or it is not supported. */
    public Charset charset(Charset defaultValue) {
        try {
            return charset != null ? Charset.forName(charset) : defaultValue;
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    /**
     * Drops the charset parameter, unlike OkHttp.
     */
    @Override
    public String toString() {
        return mediaType;
    }
}
