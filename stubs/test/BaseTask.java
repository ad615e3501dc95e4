// Stand-in for a name shared by several types: the base class of OkHttp's TaskRunner tasks (test.WriteTask), built with a
// kind number. (Kotlin coroutines' scheduler Task, which test.ScheduledTask extends, shares the name.)
package test;

public abstract class BaseTask {
    public int kind;

    public BaseTask() {
    }

    public BaseTask(int kind) {
        this.kind = kind;
    }

    /** Kotlin coroutines' scheduler Task (the other thing this name stands for): submission time and context. */
    public long time;
    public TaskQueue queue;

    public BaseTask(long time, TaskQueue queue) {
        this.time = time;
        this.queue = queue;
    }

    /** Runs the task; a scheduler task overrides this with its work. */
    public void run() {
    }
}
