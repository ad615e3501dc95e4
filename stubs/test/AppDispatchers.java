// Stand-in for kotlinx.coroutines' Dispatchers.Default: a scheduler backed by a thread pool.
package test;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppDispatchers {

    public static final AppDispatchers defaultDispatcher = new AppDispatchers();

    public final Scheduler scheduler = new Scheduler();

    /** Runs blocks on pooled worker threads (more threads for blocking work). */
    public static final class Scheduler {
        private final ExecutorService cpu = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        private final ExecutorService io = Executors.newCachedThreadPool();

        /**
         * tailDispatch is ignored here, unlike kotlinx's scheduler.
         */
        public void dispatchWithContext(Runnable block, Object taskContext, boolean tailDispatch) {
            (taskContext == TaskContexts.blocking ? io : cpu).execute(block);
        }
    }

    private AppDispatchers() {
    }
}
