// Stand-in for the owner a measurement TimedTask runs for: its cancelled flag, its clock and its error reporting.
package test;

public class TaskOwner {

    public volatile boolean cancelled;
    public final Object metrics = new Object();

    public void reportError(Exception error, boolean fatal, boolean report) {
        if (report) android.util.Log.e("TaskOwner", fatal ? "Fatal task error" : "Task error", error);
    }
}
