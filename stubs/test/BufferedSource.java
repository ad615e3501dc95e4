// Stand-in for Okio's BufferedSource (okio.BufferedSource): a source with a buffer in front of it.
package test;

public interface BufferedSource extends BufferedInput {
    Buffer getBuffer();

    boolean exhausted();
}
