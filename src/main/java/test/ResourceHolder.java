package test;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public Provider first;
    public TypedHolder callbackSink;
    public Provider second;
    public Tracker tracker;
    public Provider cacheRef;
    public Provider pendingRef;

    @Override
    public final void close() {
        Resource resource = (Resource) cacheRef.get();
        Closeable2 closeable = (Closeable2) resource;

        closeable.close();
    }
}
