// Stand-in for Firebase Analytics' delayed-task runnable: kind 3 runs the DelayedTask it was made for.
package test;

public final class Runner implements Runnable {

    public final Object owner;
    public final int kind;
    public final Object host;

    public Runner(Object owner, int kind, Object host) {
        this.owner = owner;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            DelayedTask task = (DelayedTask) owner;
            task.lastRunTime = 0L;
            task.onRun();
        }
    }
}
