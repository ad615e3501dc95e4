// Stand-in for Play services tasks' Task as Firebase's heartbeat controller returns it (a result computed on an executor, or already known).
package test;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class PendingResult {

    public final FutureTask<Object> future;

    public PendingResult(FutureTask<Object> future) {
        this.future = future;
    }

    public static PendingResult completed(Object value) {
        FutureTask<Object> future = new FutureTask<>(() -> value);
        future.run();
        return new PendingResult(future);
    }

    public static PendingResult runOn(Executor executor, Callable<Object> work) {
        FutureTask<Object> future = new FutureTask<>(work);
        executor.execute(future);
        return new PendingResult(future);
    }

    public final boolean isComplete() {
        return future.isDone();
    }

    /**
     * Blocks until done here; Play services' getResult throws on an unfinished task.
     */
    public final Object getResult() throws ExecutionException, InterruptedException {
        return future.get();
    }
}
