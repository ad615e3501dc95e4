// Stand-in for a name shared by several types: OkHttp's TaskRunner as its drain loop (test.DispatchTask kind 27) uses it: a lock,
// the queue of ready tasks, a logger and the backend whose executor runs the loop. (Kotlin coroutines'
// CoroutineDispatcher, which test.BackgroundDispatcher extends, shares the name.)
package test;

import java.util.ArrayDeque;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

public class TaskDispatcher {
    public final ReentrantLock lock = new ReentrantLock();
    public final Logger logger = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner");
    public final ArrayDeque<Task> readyTasks = new ArrayDeque<>();
    public ConfirmAction executorHolder;

    /** The next ready task, or null when there is none; called with the lock held. */
    public Task nextTask() {
        return readyTasks.poll();
    }

    /**
     * This only runs the task; OkHttp also renames the thread and may reschedule it.
     */
    public static void runTask(TaskDispatcher runner, Task task) {
        task.run();
    }

    /** Kotlin coroutines' CoroutineDispatcher.dispatch (the other thing this name stands for): runs the block. */
    public void dispatch(DispatchContext context, Runnable block) {
        block.run();
    }
}
