// Stand-in for Okio's BufferedSink under the member names test.RealBufferedSink implements: B writeByte,
// c write(byte[]), g writeDecimalLong, o writeInt, r writeShort, t write(ByteString), y writeUtf8.
package test;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink B(int b) throws IOException;

    BufferedSink c(byte[] source) throws IOException;

    BufferedSink g(long v) throws IOException;

    BufferedSink o(int i) throws IOException;

    BufferedSink r(int s) throws IOException;

    BufferedSink t(ByteString byteString) throws IOException;

    BufferedSink y(String string) throws IOException;
}
