// Stand-in for Okio's Path (okio.Path): a file-system path kept as bytes; see test.PathUtil.
package test;

import java.io.File;

public class FilePath {
    public static final String DIRECTORY_SEPARATOR = File.separator;

    public final ByteString bytes;

    public FilePath(ByteString bytes) {
        this.bytes = bytes;
    }

    /** The root of an absolute path ("/", "\\" or "C:\\"), or null for a relative one. */
    public FilePath root() {
        int rootLength = PathUtil.rootLength(this);
        return rootLength == -1 ? null : new FilePath(bytes.substring(0, rootLength));
    }

    @Override
    public String toString() {
        return bytes.utf8();
    }
}
