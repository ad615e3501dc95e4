/*
 * Wraps a Runnable whose handling depends on kind: kind 0 logs and swallows any Exception the task
 * throws, and other kinds run it directly. toString delegates to the task only for kind 1.
 */
package test;

public final class GuardedRunnable implements Runnable {

    public final Runnable task;
    public final int kind;

    public GuardedRunnable(Runnable task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                try {
                    this.task.run();
                } catch (Exception e) {
                    // Only Exception is caught, so an Error from the task still propagates.
                    PermissionUtils.logError("Executor", "Background execution failure.", e);
                }
                return;
            default:
                this.task.run();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return this.task.toString();
            default:
                return super.toString();
        }
    }
}
