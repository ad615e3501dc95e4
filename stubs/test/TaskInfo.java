// Stand-in for OkHttp's TaskQueue as a task refers to it: the runner that owns the queue, and its name.
package test;

public class TaskInfo {
    public final TaskDispatcher owner;
    public final String name;

    public TaskInfo(TaskDispatcher owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
