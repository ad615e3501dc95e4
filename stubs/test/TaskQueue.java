// Stand-in for kotlinx.coroutines' scheduler TaskContext (the queue a scheduled task reports to).
package test;

public class TaskQueue {

    public final int mode;

    public TaskQueue(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return mode == 1 ? "Blocking" : "NonBlocking";
    }
}
