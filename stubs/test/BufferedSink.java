// Stand-in for Okio's BufferedSink with the members test.RealBufferedSink implements.
package test;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeByte(int b) throws IOException;

    BufferedSink write(byte[] source) throws IOException;

    BufferedSink writeDecimalLong(long v) throws IOException;

    BufferedSink writeInt(int i) throws IOException;

    BufferedSink writeShort(int s) throws IOException;

    BufferedSink write(ByteString byteString) throws IOException;

    BufferedSink writeUtf8(String string) throws IOException;
}
