// Stand-in for the listenable future Firebase Analytics waits on when registering a trigger URI.
package test;

import java.util.concurrent.FutureTask;

public class ObservableFuture<V> extends FutureTask<V> {

    public ObservableFuture(java.util.concurrent.Callable<V> callable) {
        super(callable);
    }
}
