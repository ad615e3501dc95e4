/*
 * Abstract body whose subclasses supply a content type, a length and a BufferedInput. readUtf8
 * decodes the whole input as one string, using the charset that ProxyLists.bomAwareCharset picks
 * from the input and from TicketApi.charsetFor of the content type.
 */
package test;

import java.io.Closeable;
import java.io.EOFException;
import java.nio.charset.Charset;

import okhttp3.internal.Util;

public abstract class CloseableSource implements Closeable {
    public abstract ContentType source();

    public abstract long length();

    public abstract BufferedInput openSource();

    public final String readUtf8() throws EOFException {
        final BufferedInput source = this.openSource();
        String result;
        try {
            final Charset bomAwareCharset = ProxyLists.bomAwareCharset(source, TicketApi.charsetFor(this.source()));
            result = source.readString(bomAwareCharset);
        }
        catch (Throwable t) {
            // close the source, then rethrow the original failure
            try {
                // The finally block runs before the throwable leaves, so the source is closed with
                // the failure attached.
                throw t;
            } finally {
                AlarmScheduler.closeWithFailure(source, t);
            }
        }
        // The success path makes the same close call with a null failure.
        AlarmScheduler.closeWithFailure(source, null);
        return result;
    }

    @Override
    public void close() {
        // Errors raised while closing are swallowed by closeQuietly.
        Util.closeQuietly(this.openSource());
    }
}
