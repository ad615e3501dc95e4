// Stand-in for Okio's BufferedSource as OkHttp's ResponseBody (test.CloseableSource) reads it: the part that
// decodes what is left, and that looks for a byte order mark.
package test;

import java.io.EOFException;
import java.nio.charset.Charset;

public interface BufferedInput extends Source {
    String readString(Charset charset) throws EOFException;

    /** Whether the next bytes are those of prefix, without consuming them. */
    boolean rangeEquals(ByteString prefix);

    void skip(long byteCount) throws EOFException;
}
