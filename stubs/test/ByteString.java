// Stand-in for Okio's ByteString (okio.ByteString): an immutable run of bytes.
package test;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ByteString implements Serializable {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    /** The first index at or after fromIndex where other starts, or -1. */
    public int indexOf(int fromIndex, byte[] other) {
        for (int i = Math.max(fromIndex, 0); i <= data.length - other.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + other.length), other)) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(ByteString byteString, ByteString other) {
        return byteString.indexOf(0, other.data);
    }

    public ByteString substring(int beginIndex, int endIndex) {
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteString && Arrays.equals(((ByteString) other).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // This always gives [text=...] with the decoded bytes, unlike Okio, which gives [size=0]
        // when empty and hex for bytes that are not text.
        return "[text=" + utf8() + "]";
    }
}
