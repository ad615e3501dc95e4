// Stand-in for Okio's RealBufferedSource under the name OkHttp's cache body (test.CachedLookup) takes.
package test;

public class SourceBuffer extends RealBufferedSource {
    public SourceBuffer(Source source) {
        super(source);
    }
}
