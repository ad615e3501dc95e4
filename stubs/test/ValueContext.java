// Stand-in for Gson's JsonReader (com.google.gson.stream.JsonReader) under the names its pieces in test call; it
// reads through the framework's android.util.JsonReader.
package test;

import android.util.JsonReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public class ValueContext {
    public final JsonReader reader;

    public ValueContext(Reader in) {
        this.reader = new JsonReader(in);
    }

    /** Kind of the next token as Gson's switch maps number it: JsonToken ordinal + 1 (8 boolean, 9 null). */
    public int peek() {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            // Gson throws IOException; here it comes as UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    public int peekType() {
        return peek();
    }

    public int peekToken() {
        return peek();
    }

    public int peekKind() {
        return peek();
    }

    public void nextNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void readNull() {
        nextNull();
    }

    public void skipNull() {
        nextNull();
    }

    public String nextString() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readString() {
        return nextString();
    }

    public int readInt() {
        try {
            return reader.nextInt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public double nextDouble() {
        try {
            return reader.nextDouble();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean nextBoolean() {
        try {
            return reader.nextBoolean();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean getFlag() {
        return nextBoolean();
    }

    /** Where the reader stands, for error messages; the framework reader reports its line and column. */
    public String getPath(boolean usePreviousPath) {
        // The flag is ignored, and Gson would give a JSON path such as $.a[0].
        return reader.toString();
    }

    public String describeLocation(boolean usePreviousPath) {
        return getPath(usePreviousPath);
    }
}
