/*
 * Keeps one loader per storage file name, each caching an asynchronous task that loads its storage
 * on an executor. getInstance creates the loader on the first request for a file name. Later
 * requests for that name get the same loader, and the executor and storage they pass are ignored.
 * awaitTask blocks the caller until a task settles or the wait runs out.
 */
package test;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SharedTaskLoader {
    public static final InlineExecutor directExecutor;
    public static final HashMap instances;
    public final Executor executor;
    public final ConfigStorage source;
    public DeferredTaskImpl task;

    static {
        instances = new HashMap();
        directExecutor = new InlineExecutor();
    }

    public SharedTaskLoader(Executor executor, ConfigStorage storage) {
        this.executor = executor;
        this.source = storage;
        this.task = null;
    }

    /**
     * The listeners run inline on the completing thread. The wait is fixed at 5 units of timeUnit,
     * so TimeUnit.SECONDS allows five seconds before TimeoutException is thrown. A failed task
     * surfaces as ExecutionException wrapping its exception.
     */
    public static Object awaitTask(DeferredTaskImpl task, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        InlineExecutor executor = directExecutor;
        AwaitListener listener = new AwaitListener(0);
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
        if (listener.latch.await(5, timeUnit)) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public static synchronized SharedTaskLoader getInstance(Executor executor, ConfigStorage storage) {
        SharedTaskLoader sharedTaskLoader;
        synchronized (SharedTaskLoader.class) {
            String fileName = storage.fileName;
            HashMap hashMap = instances;
            if (!hashMap.containsKey(fileName)) {
                hashMap.put(fileName, new SharedTaskLoader(executor, storage));
            }
            sharedTaskLoader = (SharedTaskLoader) hashMap.get(fileName);
        }
        return sharedTaskLoader;
    }

    public final synchronized DeferredTaskImpl getTask() {
        DeferredTaskImpl current;
        current = this.task;
        // A task that is still running, or one that succeeded, is shared by every caller. Only a
        // completed task that failed or was cancelled gets replaced by a fresh load.
        if (current == null || (current.isComplete() && !this.task.isSuccessful())) {
            Executor executor = this.executor;
            ConfigStorage storage = this.source;
            Objects.requireNonNull(storage);
            // The new task runs the storage read through IndexedCallable on this loader's
            // executor.
            this.task = LogWriter.runAsync(executor, new IndexedCallable(0, storage));
        }
        return this.task;
    }
}
