// Stand-in for OkHttp's internal Util helpers that its pieces call: listOf, toImmutableList, UTC, and
// readBomAsCharset (the charset a byte order mark names, consuming the mark).
package test;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProxyLists {
    private static final ByteString UTF_8_BOM = new ByteString(new byte[] {(byte) 0xef, (byte) 0xbb, (byte) 0xbf});
    private static final ByteString UTF_16_BE_BOM = new ByteString(new byte[] {(byte) 0xfe, (byte) 0xff});
    private static final ByteString UTF_16_LE_BOM = new ByteString(new byte[] {(byte) 0xff, (byte) 0xfe});

    /** The GMT time zone that OkHttp's dates are in. */
    public static final java.util.TimeZone UTC = java.util.TimeZone.getTimeZone("GMT");

    public static List listOf(Object... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    public static List toImmutableList(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }

    public static Charset bomAwareCharset(BufferedInput source, Charset defaultCharset) throws EOFException {
        if (source.rangeEquals(UTF_8_BOM)) {
            source.skip(UTF_8_BOM.size());
            return StandardCharsets.UTF_8;
        }
        if (source.rangeEquals(UTF_16_BE_BOM)) {
            source.skip(UTF_16_BE_BOM.size());
            return StandardCharsets.UTF_16BE;
        }
        if (source.rangeEquals(UTF_16_LE_BOM)) {
            source.skip(UTF_16_LE_BOM.size());
            return StandardCharsets.UTF_16LE;
        }
        // OkHttp also recognizes UTF-32 byte order marks; here they fall through to the default
        // charset.
        return defaultCharset;
    }
}
