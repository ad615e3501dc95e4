// Stand-in for Firebase Remote Config's callable reference (kind 0: the storage client's read()).
package test;

import java.util.concurrent.Callable;

public class IndexedCallable implements Callable<Object> {

    public final int kind;
    public final ConfigStorage storage;

    public IndexedCallable(int kind, ConfigStorage storage) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public Object call() throws Exception {
        return storage.read();
    }
}
