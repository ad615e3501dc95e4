package test;

/**
 * A task queued at a time on a TaskQueue that runs a wrapped Runnable.
 */
public final class ScheduledTask extends BaseTask {
    public final Runnable task;

    public ScheduledTask(Runnable task, long time, TaskQueue queue) {
        super(time, queue);
        this.task = task;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            // Runs even when the task throws; it only checks that queue is non-null.
            this.queue.getClass();
        }
    }

    @Override
    public String toString() {
        Runnable runnable = this.task;
        // Prints the runnable's class and identity hash rather than its own toString.
        return "Task[" + RatingDialogFactory.describeClass(runnable) + "@" + RatingDialogFactory.identityHash(runnable) + ", " + this.time + ", " + this.queue + ']';
    }
}
