/*
 * Parses, joins and normalizes file-system paths held as UTF-8 bytes, accepting either '/' or '\'
 * as separator. rootLength measures a path's root. resolve joins a parent and child with a chosen
 * separator and hands the joined buffer to normalize, which rebuilds the path from its root and
 * its segments. volumeRoot, separatorOf and separatorFor pick which shared separator constant to
 * use.
 */
package test;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Common utility functions for file-system paths using '/' or '\' separators.
 */
public abstract class PathUtil {
  /**
   * UTF-8 byte forms of the path tokens, built once in the static block; SLASHES holds both
   * separators so indexOfElement can find whichever comes first.
   */
  public static final ByteString SLASH;
  public static final ByteString BACKSLASH;
  public static final ByteString SLASHES;
  public static final ByteString DOT;
  public static final ByteString DOT_DOT;

  static {
    SLASH = InterceptorKey.encodeUtf8("/");
    BACKSLASH = InterceptorKey.encodeUtf8("\\");
    SLASHES = InterceptorKey.encodeUtf8("/\\");
    DOT = InterceptorKey.encodeUtf8(".");
    DOT_DOT = InterceptorKey.encodeUtf8("..");
  }

  /**
   * Returns how many leading bytes form the root, or -1 for an empty or relative path. A leading
   * '/' or a single '\' gives 1, and a drive root such as C:\ gives 3. For a UNC path it gives the
   * index of the backslash after the server name, e.g. 8 for \\server\share, or the whole size
   * when no backslash follows.
   */
  public static final int rootLength(FilePath filePath) {
    int uncEnd;
    if (filePath.bytes.size() == 0) {
      return -1;
    } else if (filePath.bytes.getByte(0) == '/') {
      return 1;
    } else if (filePath.bytes.getByte(0) == '\\') {
      if (filePath.bytes.size() > 2 && filePath.bytes.getByte(1) == '\\') {
        ByteString byteString = BACKSLASH;
        Checks.checkNotNullParam("other", byteString);
        uncEnd = filePath.bytes.indexOf(2, byteString.data);
        return uncEnd != -1 ? uncEnd : filePath.bytes.size();
      }
      return 1;
    } else if (filePath.bytes.size() > 2 && filePath.bytes.getByte(1) == ':'
        && filePath.bytes.getByte(2) == '\\') {
      char drive = (char) filePath.bytes.getByte(0);
      // The bounds '{' and '[' are the characters just past 'z' and 'Z', so only ASCII letters
      // count as drives; a letter and ':' without a following '\' falls through to -1.
      if ('a' <= drive && drive < '{' || 'A' <= drive && drive < '[') {
        return 3;
      }
    }

    return -1;
  }

  public static final FilePath resolve(FilePath filePath, FilePath child,
      boolean cleanUp) {
    Checks.checkNotNullParam("<this>", filePath);
    Checks.checkNotNullParam("child", child);
    // A child that has its own root replaces the parent entirely, so resolving /b against /a
    // yields /b.
    if (rootLength(child) != -1 || child.root() != null) {
      return child;
    }
    // The separator comes from the parent, else from the child, else from
    // FilePath.DIRECTORY_SEPARATOR; separatorFor throws if that is neither '/' nor '\'.
    ByteString volumeRoot = volumeRoot(filePath);
    if (volumeRoot == null) {
      volumeRoot = volumeRoot(child);
      if (volumeRoot == null) {
        volumeRoot = separatorFor(FilePath.DIRECTORY_SEPARATOR);
      }
    }
    final Buffer buffer = new Buffer();
    buffer.write(filePath.bytes);
    // No separator follows an empty parent, so the child stays relative; otherwise a/b plus c
    // becomes a/b/c, and a doubled separator from a parent like a/b/ is collapsed by normalize.
    if (buffer.size > 0L) {
      buffer.write(volumeRoot);
    }
    buffer.write(child.bytes);
    return normalize(buffer, cleanUp);
  }

  /**
   * Returns the separator the path already contains, preferring '/' when it appears anywhere and
   * '\' otherwise, or null when the path has neither.
   */
  public static final ByteString volumeRoot(FilePath filePath) {
    ByteString separator;
    ByteString slash = SLASH;
    if (ByteString.indexOf(filePath.bytes, slash) != -1) {
      separator = slash;
    } else {
      ByteString backslash = BACKSLASH;
      if (ByteString.indexOf(filePath.bytes, backslash) != -1) {
        separator = backslash;
      } else {
        separator = null;
      }
    }
    return separator;
  }

  /**
   * Reads a path from {@code source} and returns it in normal form.
   *
   * <p>Repeated separators and `.` segments are removed and a Windows drive prefix is kept. When
   * {@code cleanUp} is set, `..` segments drop the segment before them where there is one.
   */
  public static final FilePath normalize(Buffer source, boolean cleanUp) {
    Buffer buffer = new Buffer();
    ByteString separator = null;

    int leadingSlashes = 0;
    while (true) {
      if (!source.startsWith(SLASH)) {
        if (!source.startsWith(BACKSLASH)) {
          break;
        }
      }
      byte slashByte = source.readByte();
      if (separator == null) {
        separator = separatorOf(slashByte);
      }
      leadingSlashes++;
    }
    boolean absolute;
    // Two or more leading backslashes form a UNC root and are written back as exactly two; any
    // other run of leading separators, including several '/', becomes one.
    boolean uncRoot = leadingSlashes >= 2 && Checks.equal(separator, BACKSLASH);
    ByteString anySlash = SLASHES;
    if (uncRoot) {
      Checks.requireNonNull(separator);
      buffer.write(separator);
      buffer.write(separator);
    } else if (leadingSlashes > 0) {
      Checks.requireNonNull(separator);
      buffer.write(separator);
    } else {
      // With no leading separator, a drive prefix is moved into the output: three bytes for C:\x,
      // where the first separator sits at index 2, or two bytes for C:x.
      long firstSlash = source.indexOfElement(anySlash);
      if (separator == null) {
        if (firstSlash == -1L) {
          separator = separatorFor(FilePath.DIRECTORY_SEPARATOR);
        } else {
          separator = separatorOf(source.getByte(firstSlash));
        }
      }
      if (Checks.equal(separator, BACKSLASH) && source.size >= 2 && source.getByte(1L) == ':') {
        char drive = (char) source.getByte(0L);
        if (('a' <= drive && drive < '{') || ('A' <= drive && drive < '[')) {
          if (firstSlash == 2L) {
            buffer.write(source, 3L);
          } else {
            buffer.write(source, 2L);
          }
        }
      }
    }
    // Whatever was written so far is a root, so a drive-relative prefix such as C: also makes the
    // path count as absolute.
    if (buffer.size > 0) {
      absolute = true;
    } else {
      absolute = false;
    }
    ArrayList parts = new ArrayList();
    boolean exhausted;
    ByteString part;
    ByteString dot;
    while (true) {
      exhausted = source.exhausted();
      dot = DOT;
      if (exhausted) {
        break;
      }
      long nextSlash = source.indexOfElement(anySlash);
      if (nextSlash == -1L) {
        part = source.readByteString(source.size);
      } else {
        part = source.readByteString(nextSlash);
        source.readByte();
      }
      ByteString dotDot = DOT_DOT;
      if (Checks.equal(part, dotDot)) {
        // A .. directly under an absolute root is dropped even when cleanUp is off, so /../a
        // becomes /a.
        if (!absolute || !parts.isEmpty()) {
          // The .. is kept when cleanUp is off, or when a relative path has nothing to cancel, so
          // ../../x keeps both. Otherwise it removes the previous segment, turning a/b/../c into
          // a/c. Under a UNC root, the single server segment is never removed.
          if (!cleanUp || (!absolute && (parts.isEmpty() || Checks.equal(CollectionsKt.last(parts), dotDot)))) {
            parts.add(part);
          } else if ((!uncRoot || parts.size() != 1) && !parts.isEmpty()) {
            int lastIndexOf = CollectionsKt.getLastIndex(parts);
            parts.remove(lastIndexOf);
          }
        }
      } else if (!Checks.equal(part, dot) && !Checks.equal(part, ByteString.EMPTY)) {
        parts.add(part);
      }
    }
    int size = parts.size();
    for (int partIndex = 0; partIndex < size; partIndex++) {
      if (partIndex > 0) {
        buffer.write(separator);
      }
      buffer.write((ByteString) parts.get(partIndex));
    }
    // An empty relative result becomes ., so a/.. with cleanUp gives .; a rooted result keeps its
    // root instead.
    if (buffer.size == 0) {
      buffer.write(dot);
    }
    return new FilePath(buffer.readByteString(buffer.size));
  }

  /**
   * Maps a separator byte to its shared constant and throws IllegalArgumentException for any other
   * byte.
   */
  public static final ByteString separatorOf(byte b) {
    ByteString separator;
    if (b != '/') {
      if (b == '\\') {
        separator = BACKSLASH;
      } else {
        throw new IllegalArgumentException(KeyBuilder.concatByte(b, "not a directory separator: "));
      }
    } else {
      separator = SLASH;
    }
    return separator;
  }

  public static final ByteString separatorFor(String name) {
    ByteString separator;
    if (Checks.equal(name, "/")) {
      separator = SLASH;
    } else if (Checks.equal(name, "\\")) {
      separator = BACKSLASH;
    } else {
      throw new IllegalArgumentException(KeyBuilder.concat("not a directory separator: ", name));
    }
    return separator;
  }
}
