// Stand-in for Guava's SequentialExecutor.QueueWorker: drains the executor's queue one task at a time.
package test;

public final class QueueWorker implements Runnable {

    public final SequentialExecutor executor;

    public QueueWorker(SequentialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        // Guava's worker also clears and restores the thread's interrupt flag around each task;
        // this stub leaves the flag alone.
        while (true) {
            Runnable task;
            synchronized (executor.queue) {
                if (executor.runState == 2 || executor.runState == 3) {
                    executor.runSequence++;
                    executor.runState = 4;
                }
                task = (Runnable) executor.queue.poll();
                if (task == null) {
                    executor.runState = 1;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                SequentialExecutor.logger.log(java.util.logging.Level.SEVERE, "Exception while executing runnable " + task, e);
            }
        }
    }
}
